package com.bravator.divorcedrebuildlife.webservice;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {

    /**
     * Sends build_id and type as a form body.
     */
    @FormUrlEncoded
    @POST("get_ads")
    Call<PromotersResponse> PromotersAds(@Field("build_id") String build_id, @Field("type") String type);

}
