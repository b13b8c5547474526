/*
 * Shows the saved picture with two banner ads, back and home buttons and a grid of other apps
 * fetched from a server. onCreate sets fullscreen mode and the layout and initializes ads. Then
 * setupViews finds the views, wires the buttons, records the package name in preferences and
 * displays EditphotoActivity.savedBitmap. Only when a connected network is found does
 * fetchMoreApps send a POST to moreAppsUrl. Its callback turns the response's DATA array into
 * MoreAppItem objects in moreApps and hands that list to a MoreAppsAdapter on gridView.
 */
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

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
    public String moreAppsUrl = "http://www.moreapps.example/appAdmin/api/MoreApp/get_photography.php";
    List<MoreAppItem> moreApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_galarysave);
        getSupportActionBar().hide();
        // Ads are initialized with the app id before either banner requests an ad.
        MobileAds.initialize(this, getString(R.string.app_id));
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        adView2 = (AdView) findViewById(R.id.adView1);
        adView2.loadAd(new AdRequest.Builder().build());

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
                // Home opens MainActivity and finishes this screen, while back only finishes it.
                Intent intent = new Intent(galarysaveActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        SharedPreferences preferences = getSharedPreferences("app_prefs", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("status", getString(R.string.package_name));
        // commit writes the preference synchronously on the main thread, and its boolean result is
        // ignored.
        edit.commit();

        // The image comes from a static field on EditphotoActivity, so this screen shows whatever
        // bitmap that field holds when setupViews runs.
        Glide.with(this).load(EditphotoActivity.savedBitmap).into(cardImage);

        if (isNetworkAvailable()) {
            fetchMoreApps();
        }
    }

    private void fetchMoreApps() {
        // The null body is cast to JSONObject to pick the right constructor overload, so the POST
        // is sent with no request body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, moreAppsUrl, (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("Responce", "onResponse: " + response);
                try {

                    // Parsing throws JSONException if DATA or any of the three keys is missing,
                    // and items added before the failure stay in moreApps. For example, if the
                    // third entry lacks app_link, the first two entries are still shown.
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

                        moreApps.add(moreAppItem);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                // This runs after the try/catch, so the adapter is set even when parsing stopped
                // partway. Volley delivers the response on the main thread, which allows touching
                // gridView here.
                MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(galarysaveActivity.this, moreApps);
                gridView.setAdapter(moreAppsAdapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // A new request queue is created for this single request.
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }
}
