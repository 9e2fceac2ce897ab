package com.dalnovex.marketcore.wealthCenter.model;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * This is a raw Comparator, so compare throws ClassCastException for anything that is not a
 * DrawRateItem.
 */
class DrawRateItemComparator implements Comparator {
    final CashInfoModel.DrawRateInfo rateInfo;

    DrawRateItemComparator(CashInfoModel.DrawRateInfo rateInfo) {
        this.rateInfo = rateInfo;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareAmount((CashInfoModel.DrawRateItem) o1, (CashInfoModel.DrawRateItem) o2);
    }

    public int compareAmount(CashInfoModel.DrawRateItem rateItem1, CashInfoModel.DrawRateItem rateItem2) {

        // The amount strings are compared as numbers, and a null amount on either item throws.
        return new BigDecimal(rateItem1.getAmount()).compareTo(new BigDecimal(rateItem2.getAmount()));
    }
}
