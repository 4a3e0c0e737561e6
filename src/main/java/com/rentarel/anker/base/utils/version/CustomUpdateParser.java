/*
 * Turns the update-check JSON into an XUpdate UpdateEntity: the text is parsed with the app's Gson
 * into VersionUpdateResponse and its fields are copied over. Whether an update exists comes from
 * comparing the installed version code, read as element 1 of ApplyUtil.getAppVersionName and
 * parsed as an int, with the server's code. If that reading fails, or Gson yields null, a
 * no-update entity with this build's own version is returned; malformed JSON makes fromJson throw
 * out of parseJson.
 */
package com.rentarel.anker.base.utils.version;

import com.rentarel.anker.BuildConfig;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.core.bean.response.VersionUpdateResponse;
import com.rentarel.anker.util.ApplyUtil;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class CustomUpdateParser implements IUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        VersionUpdateResponse versionUpdateResponse = APP.getAppComponent().getGSon().fromJson(json, VersionUpdateResponse.class);
        if (versionUpdateResponse != null) {
            try {
                // An update is offered only when the server's version code is strictly greater
                // than the installed one.
                int versionCode = Integer.parseInt(ApplyUtil.getAppVersionName(APP.getInstance())[1]);
                return new UpdateEntity()
                        .setHasUpdate(versionCode < versionUpdateResponse.getVersionCode())
                        .setVersionCode(versionUpdateResponse.getVersionCode())
                        .setVersionName(versionUpdateResponse.getVersionName())
                        .setUpdateContent(versionUpdateResponse.getUpdateContent())
                        .setDownloadUrl(versionUpdateResponse.getUpdateUrl())
                        .setSize(12231);
            } catch (Exception e) {
                // Reached when reading or parsing the installed version code throws, so such a
                // failure reports no update instead of failing the check.
                return new UpdateEntity()
                        .setHasUpdate(false)
                        .setVersionCode(BuildConfig.VERSION_CODE)
                        .setVersionName(BuildConfig.VERSION_NAME)
                        .setUpdateContent("")
                        .setDownloadUrl("")
                        .setSize(0);
            }


        }
        // Reached when Gson returns null for the input.
        return new UpdateEntity()
                .setHasUpdate(false)
                .setVersionCode(BuildConfig.VERSION_CODE)
                .setVersionName(BuildConfig.VERSION_NAME)
                .setUpdateContent("")
                .setDownloadUrl("")
                .setSize(0);
    }
}
