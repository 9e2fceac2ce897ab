// Stand-in for ButterKnife's Unbinder: what a binding returns to clear its views.
package butterknife;

public interface Unbinder {

    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
