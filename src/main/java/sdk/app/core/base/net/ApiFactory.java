/*
 * Builds a Retrofit service whose relative endpoints resolve under one backend path, with Gson
 * bodies and RxJava 2 Observables, all sharing one OkHttp client.
 */
package sdk.app.core.base.net;

import com.androidx.basis.fore.response.BaseResponse;
import com.androidx.basis.fore.response.BlackData;
import com.androidx.basis.fore.response.CertData;
import com.androidx.basis.fore.response.ConfigData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit service of the basis backend under one path. The SDK names no host for it: the
 * app.server.url setting gives it, and without one the requests go to this machine and fail.
 */
public class ApiFactory {
    /**
     * Every service shares this client, so all requests use the same 10-second connect and read
     * timeouts and one connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private final String path;

    public ApiFactory(String path) {
        this.path = path;
    }

    public Api api() {
        // Each call reads the host again and builds a new Retrofit, so a property set later
        // applies to services made after it.
        String host = System.getProperty("app.server.url", "http://127.0.0.1");
        return new Retrofit.Builder()
                .baseUrl(host.replaceAll("/+$", "") + "/" + path)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public interface Api {
        @POST("track")
        Observable<BaseResponse<Object>> track(@Body Map<String, Object> params);

        @POST("check")
        Observable<BaseResponse<Object>> check(@Body Map<String, Object> params);

        @POST("config")
        Observable<BaseResponse<String>> config(@Body HashMap<String, Object> params);

        /**
         * The token goes as a request header; the map is the JSON body.
         */
        @POST("login")
        Observable<BaseResponse<BlackData>> login(@Header("token") String token, @Body Map<String, Object> params);

        @POST("fetchCert")
        Observable<BaseResponse<CertData>> fetchCert(@Body Map<String, Object> params);

        @POST("info")
        Observable<BaseResponse<ConfigData>> info(@Body HashMap<String, Object> params);

        @POST("stat")
        Observable<BaseResponse<Object>> stat(@Body Map<String, Object> params);

        @POST("report")
        Observable<BaseResponse<Object>> report(@Body Map<String, Object> params);
    }
}
