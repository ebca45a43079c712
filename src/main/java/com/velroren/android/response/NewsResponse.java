package com.velroren.android.response;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * The key "data" is used twice: at this level it holds the category list, and inside each category
 * it holds that category's party results.
 */
public class NewsResponse {

    @c_2(a = "status")
    private String status;

    @c_2(a = "data")
    private List<NewsCategory> data;

    public String getStatus() {
        return status;
    }

    public List<NewsCategory> getData() {
        return data;
    }

    public static class NewsCategory {

        @c_2(a = "slogan")
        private String slogan;

        public String getSlogan() {
            return slogan;
        }

        public String getSlug() {
            return slug;
        }

        @c_2(a = "slug")
        private String slug;

        @c_2(a = "data")
        private List<PartyResult> data;

        public List<PartyResult> getData() {
            return data;
        }

        /**
         * lead and won are kept as strings, so callers must parse them before any arithmetic or
         * ordering.
         */
        public static class PartyResult {

            @c_2(a = "party_short_name")
            private String partyShortName;

            @c_2(a = "party_icon")
            private String partyIcon;

            @c_2(a = "lead")
            private String lead;

            @c_2(a = "won")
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
