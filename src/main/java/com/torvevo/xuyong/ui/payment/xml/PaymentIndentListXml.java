/*
 * SAX handler that turns a response of repeated order elements into a list of PaymentQuery
 * records. startElement opens a new record at each order element. endElement writes the trimmed
 * character buffer of the child that just closed into that record, chosen by the tag the base
 * class tracks. When order closes, the record is appended to the list that getpList returns.
 */
package com.torvevo.xuyong.ui.payment.xml;

import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;
import com.torvevo.xuyong.ui.xml.BaseXmlDetailHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PaymentIndentListXml extends BaseXmlDetailHandler {
	private ArrayList<PaymentQuery> pList = new ArrayList<>();
	public ArrayList<PaymentQuery> getpList() {
		return pList;
	}

	private PaymentQuery pmqry;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Fields are only ever set on the record opened here, so child values are expected to
		// arrive inside an order element.
		if (localName.equals("order")) {
			pmqry = new PaymentQuery();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String bufferStr = buffer.toString();
		if (bufferStr != null) {
			bufferStr = bufferStr.trim();
			if ("subBusiType".equals(tag)) {
				pmqry.setSubBusiType(bufferStr);
			} else if ("feeUserNo".equals(tag)) {
				pmqry.setFeeUserNo(bufferStr);
			} else if ("feeDate".equals(tag)) {
				// feeDate is stored in the qryDate field, which the order list adapter shows as
				// the time.
				pmqry.setQryDate(bufferStr);
			} else if ("payFeeSum".equals(tag)) {
				pmqry.setPayFeeSum(bufferStr);
			} else if ("compFlag".equals(tag)) {
				pmqry.setCompFlag(bufferStr);
			} else if ("merchantSeqNo".equals(tag)) {
				pmqry.setMerchantSeqNo(bufferStr);
			} else if ("feeUserName".equals(tag)) {
				pmqry.setFeeUserName(bufferStr);
			} else if ("address".equals(tag)) {
				pmqry.setAddress(bufferStr);
			}
		}
		if (localName.equals("order")) {
			// Each order gets its own new object, so appending here never overwrites entries
			// already in the list.
			pList.add(pmqry);
		}
		super.endElement(uri, localName, qName);
	}

}
