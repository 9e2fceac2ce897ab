/*
 * Opens the share sheet for the loaded offer. The title is the member name, and the text is the
 * offer name, area and address plus a fixed suffix. The image is the response path plus the first
 * image name, and the link is a fixed details page with the offer's inquire_id as the id query
 * parameter.
 */
package com.dalnovex.market.askInfo.detail;

import android.view.View;

import com.dalnovex.market.share.ShareLauncher;

class ShareClickListener implements View.OnClickListener {
    final IOfferDetailFragment offerFragment;
    ShareClickListener(IOfferDetailFragment offerFragment) {
        this.offerFragment = offerFragment;
    }

    @Override
    public void onClick(View view) {
        // Before a successful load detailData is null, so the tap does nothing.
        if (offerFragment.detailData != null && offerFragment.detailData.getInfo() != null) {
            ShareLauncher.show(offerFragment.getActivity(), offerFragment.getActivity()
                            .getSupportFragmentManager(), false,
                    offerFragment.detailData.getInfo().getMember_name(),
                    offerFragment.detailData.getInfo().getInquire_name() + " "
                            + offerFragment.detailData.getInfo().getArea_info()
                            + offerFragment.detailData.getInfo().getAddress()
                            + "-优品商城",
                    offerFragment.detailData.getPath()
                            + offerFragment.detailData.getInfo().getImage_list().split("\\|")[0],
                    "http://wap.shop.example/tmpl/inquire/details.html"
                            + "?id="
                            + offerFragment.detailData.getInfo().getInquire_id());
        }
    }
}
