// Stand-in for the Matisse picker's builder: starts the platform's image picker for a result.
package com.zhihu.matisse;

import android.content.Intent;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** Counted selection; the platform picker shows its own. */
    public SelectionCreator a(boolean countable) {
        return this;
    }

    /** How many images may be picked. */
    public SelectionCreator a(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Grid cell size; the platform picker lays out its own grid. */
    public SelectionCreator c(int gridExpectedSize) {
        return this;
    }

    /** Screen orientation; the platform picker keeps its own. */
    public SelectionCreator b(int orientation) {
        return this;
    }

    /** Thumbnail scale; the platform picker draws its own thumbnails. */
    public SelectionCreator a(float scale) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return a(scale);
    }

    /** Thumbnail loader; the platform picker loads its own. */
    public SelectionCreator a(com.zhihu.matisse.a.a.b imageEngine) {
        return this;
    }

    public SelectionCreator imageEngine(com.zhihu.matisse.a.a.b imageEngine) {
        return a(imageEngine);
    }

    /** Opens the platform's image picker; the result comes back to the fragment with this request code. */
    public void d(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.mimeType;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        matisse.fragment.startActivityForResult(intent, requestCode);
    }
}
