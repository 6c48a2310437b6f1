package com.fennenex.cifraclubpatrocine.Backend.API;

import android.content.Context;

import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocinePostValidateObj;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineValidate;

import java.io.File;

import unnamed.AuthInterceptor;
import unnamed.equ;
import unnamed.erp;
import unnamed.eud;
import unnamed.eva;
import unnamed.evl;
import unnamed.evo;
import unnamed.evr;
import unnamed.ewf;

public class PatrocineAPI {

    private static Api sApi;

    public static void init(Context c) {
        evl retrofit = new evl.a()
                .a(Api.BASE_URL)
                .a(new erp.a()
                        .a(getCache(c))
                        .b(new AuthInterceptor(Api.HOST))
                        .b(new eud().a(eud.a.BASIC))
                        .a()
                )
                .a(evo.a())
                .a();

        sApi = retrofit.a(Api.class);
    }

    public static Api get() {
        return sApi;
    }

    private static final int CACHE_SIZE = 10 * (1024 * 1024);
    private static final String OKHTTP_CACHE_FOLDER = "okhttp_cache";
    private static equ getCache(Context c) {
        File httpCacheDir = new File(c.getCacheDir().getAbsolutePath(), OKHTTP_CACHE_FOLDER);
        return new equ(httpCacheDir, CACHE_SIZE);
    }

    public interface Api {
        String HOST = "api.sponsorship.example";
        String BASE_URL = "https://" + HOST + "/api/v3/";

        @ewf(a = "patrocine/validate")
        eva<PatrocineValidate> patrocineValidate(@evr PatrocinePostValidateObj body);
    }
}
