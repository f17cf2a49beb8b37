/*
 * Declares the Retrofit service; each method maps to one HTTP call and returns an RxJava
 * Observable that emits the converted response body. Fixed paths begin with a slash, so Retrofit
 * resolves them against the host root of the base URL, not after any base path. The two @Url
 * methods take their address at call time, so callers can fetch documents outside the fixed
 * endpoints. The POST calls send all their values as query parameters in the URL and have no @Body
 * parameter.
 */
package com.telnovo.full.data;

import com.telnovo.full.models.adunits.IdentifyGameData;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.models.adunits.StubModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RemoteApi {
    /**
     * These query names are capitalised (Imei, OsVersion), while postFallDownLog uses lower-case
     * names; the server receives them exactly as written, so renaming one changes the request.
     */
    @POST("/fall-down/ping")
    Observable<String> postFallDownPing(@Query("Imei") String imei,
                                       @Query("Model") String model,
                                       @Query("Manufacturer") String manufacturer,
                                       @Query("OsVersion") int osVersion,
                                       @Query("Os") String os);

    /**
     * Every value is a String query parameter except calibration, a float, which Retrofit turns
     * into text with its string form.
     */
    @POST("/falldown-log")
    Observable<String> postFallDownLog(@Query("imei") String imei,
                                       @Query("calibration") float calibration,
                                       @Query("currentR") String currentR,
                                       @Query("x") String x,
                                       @Query("y") String y,
                                       @Query("z") String z,
                                       @Query("timeStamp") String timeStamp,
                                       @Query("status") String status);

    @GET
    Observable<List<IdentifyGameData>> fetchUrlList(@Url String url);

    @GET
    Observable<StubModel> fetchUrl(@Url String url);

    @GET("/ads-placements")
    Observable<List<ItemDetail>> getAdPlacements(@Query("Os") String os,
                                                 @Query("Version") String version,
                                                 @Query("OsVersion") String osVersion,
                                                 @Query("Locale") String locale,
                                                 @Query("CountryCode") String countryCode,
                                                 @Query("AssetSize") String assetSize,
                                                 @Query("City") String city,
                                                 @Query("Timezone") String timezone,
                                                 @Query("Isp") String isp,
                                                 @Query("Mobile") String mobile
                                                 );


}
