/*
 * Background IntentService that handles each queued intent on its worker thread by calling
 * getStaticData; the no-argument constructor names that worker thread StartIntentService.
 */
package com.rentarel.anker.mvp.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

public class StartIntentService extends IntentService {

    public StartIntentService() {
        super("StartIntentService");
    }

    public StartIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        getStaticData();
    }

    private void getStaticData() {

    }
}
