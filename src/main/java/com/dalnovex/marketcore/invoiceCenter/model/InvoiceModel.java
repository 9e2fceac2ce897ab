package com.dalnovex.marketcore.invoiceCenter.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.BaseEntity;
import com.dalnovex.marketcore.entity.common.IEntity;

import java.util.ArrayList;

/**
 * Reply to invoice_list. The list stays null when the JSON lacks that field.
 */
public class InvoiceModel extends BaseEntity {
    @SerializedName("invoice_list")
    private ArrayList<InvoiceItem> invoice_list;

    public ArrayList<InvoiceItem> getInvoice_list() {
        return invoice_list;
    }

    /**
     * One saved invoice. selected is not in the reply; the invoice screen keeps the user's pick in it.
     */
    public static class InvoiceItem implements IEntity {
        @SerializedName("inv_id")
        private String inv_id;
        @SerializedName("inv_title")
        private String inv_title;
        @SerializedName("inv_content")
        private String inv_content;
        private boolean selected;

        public String getInv_id() {
            return inv_id;
        }

        public String getInv_title() {
            return inv_title;
        }

        public String getInv_content() {
            return inv_content;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
