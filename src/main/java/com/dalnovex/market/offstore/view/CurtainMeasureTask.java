/*
 * Posted by CurtainView.init so it runs after layout, when container heights are real. It records
 * the curtain's heights and scrolls it to minus the full height, which starts the curtain hidden.
 */
package com.dalnovex.market.offstore.view;

class CurtainMeasureTask implements Runnable {
    final CurtainView curtain;

    CurtainMeasureTask(CurtainView view) {
        this.curtain = view;
    }

    @Override
    public void run() {
        // The arrow counts toward topHeight so it stays visible in the half state. With a top of
        // 200, an arrow of 30 and a bottom of 300, scrollY is -530 when hidden, -300 at half and 0
        // when full.
        this.curtain.topHeight = this.curtain.topContainer.getHeight() + this.curtain.arrowImage.getHeight();
        this.curtain.bottomHeight = this.curtain.bottomContainer.getHeight();
        this.curtain.fullHeight = this.curtain.topHeight + this.curtain.bottomHeight;
        this.curtain.scrollTo(0, -(this.curtain.topHeight + this.curtain.bottomHeight));
    }
}
