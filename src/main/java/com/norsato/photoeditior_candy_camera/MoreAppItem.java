/*
 * Holds one more-apps entry: a display name, a logo image URL and a link. The entry is filled by
 * setters when the server list is parsed and read by the grid adapter.
 */
package com.norsato.photoeditior_candy_camera;

public class MoreAppItem {

    String name;
    String logoUrl;
    String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
