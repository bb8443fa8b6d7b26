/*
 * Holds one payment record, filled by the XML handlers and shown by the adapters, and also serves
 * as an xUtils database entity for the PaymentQuery table. Only the @Column fields are mapped to
 * columns: userId, feeUserNo, feeUserName, address, _id and type. Order and query details such as
 * compFlag, payFeeSum, months and qrySeq exist only in memory and in Java serialization. Every
 * accessor is a plain getter or setter with no checks. The int fields default to 0.
 */
package com.torvevo.xuyong.ui.payment.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "PaymentQuery")
public class PaymentQuery implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 1L;

	@Column(name = "userId")
	private int userId;

	private String merchantSeqNo;

	private String compFlag;

	private String subBusiType;

	@Column(name = "feeUserNo")
	private String feeUserNo;

	@Column(name = "feeUserName")
	private String feeUserName;

	@Column(name = "address")
	private String address;

	private String payFeeSum;

	private String months;

	private String qryDate;

	private String qrySeq;

	/**
	 * isId makes _id the table's key column, stored under the name "id".
	 */
	@Column(isId = true, name = "id")
	private int _id;

	@Column(name = "type")
	private int type;

	public String getMerchantSeqNo() {
		return merchantSeqNo;
	}

	public void setMerchantSeqNo(String merchantSeqNo) {
		this.merchantSeqNo = merchantSeqNo;
	}

	public String getCompFlag() {
		return compFlag;
	}

	public void setCompFlag(String compFlag) {
		this.compFlag = compFlag;
	}

	public String getSubBusiType() {
		return subBusiType;
	}

	public void setSubBusiType(String subBusiType) {
		this.subBusiType = subBusiType;
	}

	public String getFeeUserNo() {
		return feeUserNo;
	}

	public void setFeeUserNo(String feeUserNo) {
		this.feeUserNo = feeUserNo;
	}

	public String getFeeUserName() {
		return feeUserName;
	}

	public void setFeeUserName(String feeUserName) {
		this.feeUserName = feeUserName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPayFeeSum() {
		return payFeeSum;
	}

	public void setPayFeeSum(String payFeeSum) {
		this.payFeeSum = payFeeSum;
	}

	public String getMonths() {
		return months;
	}

	public void setMonths(String months) {
		this.months = months;
	}

	public String getQryDate() {
		return qryDate;
	}

	public void setQryDate(String qryDate) {
		this.qryDate = qryDate;
	}

	public String getQrySeq() {
		return qrySeq;
	}

	public void setQrySeq(String qrySeq) {
		this.qrySeq = qrySeq;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
}
