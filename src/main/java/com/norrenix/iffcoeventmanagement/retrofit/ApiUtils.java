/*
 * Builds the API interface on the shared Retrofit client, which is bound to Constant.BASE_URL.
 */
package com.norrenix.iffcoeventmanagement.retrofit;

import com.norrenix.iffcoeventmanagement.util.Constant;

public class ApiUtils {

    public static APIService getAPIService() {
        return RetrofitClient.getClient(Constant.BASE_URL).create(APIService.class);
    }
}
