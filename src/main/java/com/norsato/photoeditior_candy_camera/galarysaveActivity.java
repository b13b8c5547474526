package com.norsato.photoeditior_candy_camera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.volley.p;
import com.android.volley.toolbox.m;
import com.android.volley.toolbox.q;
import com.android.volley.u;
import com.bumptech.glide.c_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.h;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class galarysaveActivity extends AppCompatActivity {

    ImageView cardImage;
    ImageView homeButton;
    ImageView backButton;
    GridView gridView;
    private AdView adView;
    private AdView adView2;
    /**
     * Endpoint is plain HTTP; the response must be a JSON object holding a DATA array.
     */
    public String moreAppsUrl = "http://www.moreapps.example/appAdmin/api/MoreApp/get_photography.php";
    List<MoreAppItem> moreApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_galarysave);
        g().b();
        h.a(this, getString(R.string.app_id));
        adView = (AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.d adRequest1 = new com.google.android.gms.ads.d.a_2().a();
        adView.a(adRequest1);

        adView2 = (AdView) findViewById(R.id.adView1);
        com.google.android.gms.ads.d adRequest2 = new com.google.android.gms.ads.d.a_2().a();
        adView2.a(adRequest2);

        setupViews();

    }


    private void setupViews() {
        cardImage = findViewById(R.id.cardIm_view);
        homeButton = findViewById(R.id.home);
        backButton = findViewById(R.id.back);
        gridView = findViewById(R.id.grid_More_Apps);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(galarysaveActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Stores this app's package name under "status" each time the views are set up; commit
        // writes synchronously.
        SharedPreferences preferences = getSharedPreferences("app_prefs", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("status", getString(R.string.package_name));
        edit.commit();

        // Shows the image last kept in EditphotoActivity.savedBitmap; nothing here checks it for
        // null.
        c_2.a(this).a(EditphotoActivity.savedBitmap).a(cardImage);

        // With no active connection the grid stays without an adapter and shows nothing.
        if (isNetworkAvailable()) {
            fetchMoreApps();
        }
    }

    private void fetchMoreApps() {
        // Method 1 is a POST request
        m jsonObjectRequest = new m(1, moreAppsUrl, null, new p.b<JSONObject>() {
            @Override
            public void a(JSONObject response) {
                Log.e("Responce", "onResponse: " + response);
                try {

                    // A missing DATA key or any missing field in an entry jumps to the catch;
                    // entries parsed before the failure stay in moreApps and are still shown.
                    JSONArray jsonArray = response.getJSONArray("DATA");
                    JSONObject jsonObject;
                    String appName, logoUrl, link;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        appName = jsonObject.getString("app_name");
                        logoUrl = jsonObject.getString("app_logo_link");
                        link = jsonObject.getString("app_link");

                        MoreAppItem moreAppItem = new MoreAppItem();
                        moreAppItem.setName(appName);
                        moreAppItem.setLogoUrl(logoUrl);
                        moreAppItem.setLink(link);

                        // moreApps is a field, so a second response in the same activity adds to
                        // the earlier entries and repeats them.
                        moreApps.add(moreAppItem);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                // The adapter is set even after a parse error, so a partial or empty list still
                // gets a grid.
                MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(galarysaveActivity.this, moreApps);
                gridView.setAdapter(moreAppsAdapter);

            }
        }, new p.a_2() {
            @Override
            public void a(u error) {

            }
        });

        q.a(this).a(jsonObjectRequest);
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Null means no active network; a network that exists but is not connected also counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }
}
