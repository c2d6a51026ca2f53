/*
 * Abstract user plugin base in which every IUser action is an empty method. A subclass overrides
 * only the calls it handles and must implement isSupportMethod itself.
 */
package com.welbedex.usdk.plugin;

import android.app.Activity;

import com.welbedex.usdk.data.local.UserExtraData;

import java.util.Map;

public abstract class  UserAdapter  implements  IUser{

    @Override
    public Map<String, String> getGameDiyParam() {
        // Returning null here reaches the game unchanged through CXUUser.getGameDiyParam, so
        // callers must handle a missing map.
        return null;
    }

    @Override
    public void login(Activity activity) {

    }

    @Override
    public void switchLogin(Activity activity) {

    }

    @Override
    public void showAccountCenter(Activity activity) {

    }

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void submitExtraData(Activity activity, UserExtraData userExtraData) {

    }

    @Override
    public void realNameRegister(Activity activity) {

    }

    @Override
    public void queryAntiAddiction(Activity activity) {

    }

    @Override
    public void exit(Activity activity) {

    }

    @Override
    public void postGiftCode(Activity activity, String giftCode) {

    }
}
