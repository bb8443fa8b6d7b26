/*
 * SAX handler for a single payment query reply. The text of a Plain element is a pipe-separated
 * list of Name=Value pairs that becomes one PaymentQuery. The text of an _exceptionMessage element
 * becomes the message of a Result. Callers read getQuery and getResult after parsing, and each
 * stays null when its element is absent. Exceptions in both callbacks are printed and swallowed,
 * so the parse goes on.
 */
package com.torvevo.xuyong.ui.payment.xml;

import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;
import com.torvevo.xuyong.ui.xml.BaseXmlDetailHandler;
import com.tj.tjbase.bean.Result;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PaymentQueryXmlHandler extends BaseXmlDetailHandler {

	private PaymentQuery query;
	private Result result;

	public PaymentQuery getQuery() {
		return query;
	}

	public Result getResult() {
		return result;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		try {
			if (localName.equals("_exceptionMessage")) {
				result = new Result();
			}
			super.startElement(uri, localName, qName, attributes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		try {
			String bufferStr = buffer.toString();
			if (bufferStr != null) {
				bufferStr = bufferStr.trim();
				if ("Plain".equals(tag)) {
					query = new PaymentQuery();
					// Example: "FeeUserNo=123|PayFeeSum=45.60|Months=3" splits into three pairs,
					// which set feeUserNo to "123", payFeeSum to "45.60" and months to "3".
					String[] strs = bufferStr.split("\\|");
					if (strs != null) {
						for (int i = 0; i < strs.length; i++) {
							String child = strs[i];
							String[] vals = child.split("=");
							// A pair without "=", or with an empty value such as "Months=", splits
							// into one part and is skipped. For "A=b=c" only "b" is kept as the
							// value.
							if (vals != null && vals.length > 1) {
								String name = vals[0];
								String value = vals[1];
								if ("FeeUserNo".equals(name)) {
									query.setFeeUserNo(value);
								} else if ("FeeUserName".equals(name)) {
									query.setFeeUserName(value);
								} else if ("Address".equals(name)) {
									query.setAddress(value);
								} else if ("PayFeeSum".equals(name)) {
									query.setPayFeeSum(value);
								} else if ("Months".equals(name)) {
									query.setMonths(value);
								} else if ("QryDate".equals(name)) {
									query.setQryDate(value);
								} else if ("QrySeq".equals(name)) {
									query.setQrySeq(value);
								}
							}
						}
					}
				} else if ("_exceptionMessage".equals(tag)) {
					// endElement creates the Result if startElement did not, so the message is
					// kept in either case.
					if (result == null) {
						result = new Result();
					}
					result.setMsg(bufferStr);
				}
			}
			super.endElement(uri, localName, qName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
