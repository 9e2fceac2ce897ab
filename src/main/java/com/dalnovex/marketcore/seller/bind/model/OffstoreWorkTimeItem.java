package com.dalnovex.marketcore.seller.bind.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.IEntity;

/**
 * 营业时间: week lists the day numbers 1-7 as text, e.g. "[1,3]"; start and stop are times of day.
 * The screens send it to the server as Gson's JSON of this object.
 */
public class OffstoreWorkTimeItem implements IEntity {
	@SerializedName("week")
	private String   week;

	@SerializedName("start")
	private WorkTime start;

	@SerializedName("stop")
	private WorkTime stop;

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public WorkTime getStart() {
		return start;
	}

	public void setStart(WorkTime start) {
		this.start = start;
	}

	public WorkTime getStop() {
		return stop;
	}

	public void setStop(WorkTime stop) {
		this.stop = stop;
	}

	/**
	 * Hours, minutes and seconds as two-digit text. Callers build it as item.new WorkTime(...).
	 */
	public class WorkTime implements IEntity {
		@SerializedName("hh")
		private String hh;

		@SerializedName("mm")
		private String mm;

		@SerializedName("ss")
		private String ss;

		public WorkTime(String hh, String mm, String ss) {
			this.hh = hh;
			this.mm = mm;
			this.ss = ss;
		}

		public String getHh() {
			return hh;
		}

		public String getMm() {
			return mm;
		}
	}
}
