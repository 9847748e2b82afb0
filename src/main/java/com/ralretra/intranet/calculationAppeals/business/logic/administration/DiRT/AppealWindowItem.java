/*
 * Carries one payment-calendar row between the screens and the data layer: transaction month,
 * channel, appeal window length, payment, final calculation and update dates, and the updating
 * user. It does this through plain getters and setters that do no checks.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

public class AppealWindowItem {
	private String transactionMonth = "";
	private String channel = "";
	/**
	 * The window length is kept as text; updateDiRTAppealWindow in the DAO takes it as a String
	 * and parses it with Integer.parseInt, so a non-numeric value fails there.
	 */
	private String appealWindow = "";
	/**
	 * Each date field starts as its own new CCADate object, so a fresh item returns a non-null
	 * date until a setter stores null.
	 */
	private CCADate paymentDate = new CCADate();
	private CCADate updatedDate = new CCADate();
	private CCADate finalCalcDate = new CCADate();
	private String updatedBy = "";

	public void setTransactionMonth(String transactionMonth) {
		this.transactionMonth = transactionMonth;
	}
	public String getTransactionMonth() {
		return this.transactionMonth;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getChannel() {
		return this.channel;
	}
	public void setAppealWindow(String appealWindow) {
		this.appealWindow = appealWindow;
	}
	public String getAppealWindow() {
		return this.appealWindow;
	}
	public void setUpdatedDate(CCADate updatedDate) {
		this.updatedDate = updatedDate;
	}
	public CCADate getUpdatedDate() {
		return this.updatedDate;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	public String getUpdatedBy() {
		return this.updatedBy;
	}
	public void setPaymentDate(CCADate paymentDate) {
		this.paymentDate = paymentDate;
	}
	public CCADate getPaymentDate() {
		return this.paymentDate;
	}
	public void setFinalCalcDate(CCADate finalCalcDate) {
		this.finalCalcDate = finalCalcDate;
	}
	public CCADate getFinalCalcDate() {
		return this.finalCalcDate;
	}		
}
