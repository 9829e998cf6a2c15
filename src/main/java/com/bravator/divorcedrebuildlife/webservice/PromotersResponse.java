/*
 * Holds the reply to the get_ads form POST declared in APIService: a message string, an error
 * string and one nested Ads record whose eight fields are all strings. Each field is private and
 * reached through a plain getter and setter with no checks, so any value may be null.
 */
package com.bravator.divorcedrebuildlife.webservice;

public class PromotersResponse {


    private String message;

    private String error;

    /**
     * Starts null, and getAds returns null until setAds stores a value, so code reading the ad ids
     * should check it first.
     */
    private Ads ads;

    public String getMessage ()
    {
        return message;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public String getError ()
    {
        return error;
    }

    public void setError (String error)
    {
        this.error = error;
    }

    public Ads getAds ()
    {
        return ads;
    }

    public void setAds (Ads ads)
    {
        this.ads = ads;
    }

    @Override
    public String toString()
    {
        // String concatenation turns null fields into the text null rather than throwing, and ads
        // is rendered through Ads.toString, so the nested values appear inside these brackets.
        return "ClassPojo [message = "+message+", error = "+error+", ads = "+ads+"]";
    }
    /**
     * Inner class, not static, so each Ads object holds a reference to an enclosing
     * PromotersResponse and must be created through one, as in response.new Ads().
     */
    public class Ads
    {
        private String id;

        private String startapp_ad_id;

        private String admob_native_ad_id;

        private String myapps_id;

        private String status;

        private String admob_full_ad_id;

        private String admob_banner_ad_id;

        private String admob_video_ad_id;

        public String getStartapp_ad_id ()
        {
            return startapp_ad_id;
        }

        public void setStartapp_ad_id (String startapp_ad_id)
        {
            this.startapp_ad_id = startapp_ad_id;
        }

        public String getId ()
    {
        return id;
    }

        public void setId (String id)
        {
            this.id = id;
        }

        public String getAdmob_native_ad_id ()
        {
            return admob_native_ad_id;
        }

        public void setAdmob_native_ad_id (String admob_native_ad_id)
        {
            this.admob_native_ad_id = admob_native_ad_id;
        }

        public String getMyapps_id ()
        {
            return myapps_id;
        }

        public void setMyapps_id (String myapps_id)
        {
            this.myapps_id = myapps_id;
        }

        public String getStatus ()
        {
            return status;
        }

        public void setStatus (String status)
        {
            this.status = status;
        }

        public String getAdmob_full_ad_id ()
        {
            return admob_full_ad_id;
        }

        public void setAdmob_full_ad_id (String admob_full_ad_id)
        {
            this.admob_full_ad_id = admob_full_ad_id;
        }

        public String getAdmob_banner_ad_id ()
        {
            return admob_banner_ad_id;
        }

        public void setAdmob_banner_ad_id (String admob_banner_ad_id)
        {
            this.admob_banner_ad_id = admob_banner_ad_id;
        }

        public String getAdmob_video_ad_id ()
        {
            return admob_video_ad_id;
        }

        public void setAdmob_video_ad_id (String admob_video_ad_id)
        {
            this.admob_video_ad_id = admob_video_ad_id;
        }

        @Override
        public String toString()
        {
            // Lists the fields starting with startapp_ad_id, not in declaration order, and any
            // unset field prints as null.
            return "ClassPojo [startapp_ad_id = "+startapp_ad_id+", id = "+id+", admob_native_ad_id = "+admob_native_ad_id+", myapps_id = "+myapps_id+", status = "+status+", admob_full_ad_id = "+admob_full_ad_id+", admob_banner_ad_id = "+admob_banner_ad_id+", admob_video_ad_id = "+admob_video_ad_id+"]";
        }
    }
    }
