/*
 * Gson model for a response with a status and a list of categories. Each category holds a slogan,
 * a slug and per-party results. Each result gives a party's short name, icon, lead and won values,
 * all as strings. Keys absent from the JSON leave their fields null.
 */
package com.velroren.android.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse {

    @SerializedName("status")
    private String status;

    /**
     * The JSON key "data" is used at two levels: here it is the list of categories, and inside
     * each category it is that category's party results.
     */
    @SerializedName("data")
    private List<NewsCategory> data;

    public String getStatus() {
        return status;
    }

    public List<NewsCategory> getData() {
        return data;
    }

    public static class NewsCategory {

        @SerializedName("slogan")
        private String slogan;

        public String getSlogan() {
            return slogan;
        }

        public String getSlug() {
            return slug;
        }

        @SerializedName("slug")
        private String slug;

        @SerializedName("data")
        private List<PartyResult> data;

        public List<PartyResult> getData() {
            return data;
        }

        public static class PartyResult {

            @SerializedName("party_short_name")
            private String partyShortName;

            @SerializedName("party_icon")
            private String partyIcon;

            /**
             * lead and won stay strings exactly as sent, so callers must parse them before
             * comparing or adding counts.
             */
            @SerializedName("lead")
            private String lead;

            @SerializedName("won")
            private String won;

            public String getPartyShortName() {
                return partyShortName;
            }

            public String getPartyIcon() {
                return partyIcon;
            }

            public String getLead() {
                return lead;
            }

            public String getWon() {
                return won;
            }
        }
    }
}
