// Stand-in for the sign-in service's result callbacks: the stand-in Platform only ever reports onCancel.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, HashMap<String, Object> res);

    void onCancel(Platform platform);
}
