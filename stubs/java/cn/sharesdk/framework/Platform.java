// Stand-in for the sign-in service's Platform: no account service is reached from here, so every sign-in ends as cancelled.
package cn.sharesdk.framework;

public class Platform {

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        if (listener != null) {
            listener.onCancel(this);
        }
    }
}
