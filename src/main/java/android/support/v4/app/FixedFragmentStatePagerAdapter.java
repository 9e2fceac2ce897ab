package android.support.v4.app;

/**
 * The project's pager adapter for fragment pages. Pages keep their saved state through the
 * support library's FragmentStatePagerAdapter; subclasses give getItem and getCount.
 */
public abstract class FixedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public FixedFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
