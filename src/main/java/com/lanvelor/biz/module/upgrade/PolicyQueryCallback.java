/*
 * Handles the reply to an upgrade-policy query. A response body that versionInfo accepts starts
 * the upgrade. A rejected body is only logged. A request failure is logged and sets the manager's
 * queryFailed flag.
 */
package com.lanvelor.biz.module.upgrade;

import com.lanvelor.ioc.http.StringResponseHandler;

import tutu.Logger;

class PolicyQueryCallback extends StringResponseHandler {

    final UpgradeManager module;
    PolicyQueryCallback(UpgradeManager mod) { module  = mod; }

    @Override
    public void onSuccess(int rescode, String response) {
        boolean ok = module.versionInfo.applyPolicy(response);
        if (ok) {
            module.startUpgrade();
        } else {
            Logger.error("UpgradeModule", "set policy failed");
        }
    }

    @Override
    public void onFailure(int errorcode, Throwable exception) {
        Logger.error("UpgradeModule",
                "query upgrade policy failed code %d, error %s", errorcode,
                exception == null ? "" : exception.toString());
        // Only the request-failure path sets this flag; a policy that applyPolicy rejects leaves
        // it unchanged.
        module.queryFailed = true;
    }
}
