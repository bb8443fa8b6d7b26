/*
 * Records PaymentQuery cards in the xUtils database, looked up by the feeUserNo column. Reads are
 * filtered by userId and payment type. All database errors are thrown to the caller.
 */
package com.torvevo.xuyong.db;

import com.torvevo.xuyong.ui.payment.bean.PaymentQuery;
import com.tj.tjbase.TJBase;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class PaymentCardHistoryDao {
	private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

	public PaymentQuery exist(String cardId) throws DbException {
		PaymentQuery device = db.selector(PaymentQuery.class)
				.where("feeUserNo", "=", cardId).findFirst();
		return device;
	}

	public void addPaymentCard(PaymentQuery device) throws DbException {
		PaymentQuery temp = exist(device.getFeeUserNo());
		// When the card number is already stored, the stored record is passed to update as loaded;
		// device itself is saved only when no match exists.
		if (temp != null) {
			db.update(temp);
		} else {
			db.save(device);
		}
	}

	public void detelePaymentCard(String cardId) throws DbException {
		WhereBuilder whereBuilder = WhereBuilder.b("feeUserNo", "=", cardId);
		db.delete(PaymentQuery.class, whereBuilder);
	}

	public List<PaymentQuery> getPaymentCard(int userId, int payType)
			throws DbException {
		return db.selector(PaymentQuery.class).where("userId", "=", userId)
				.and("type", "=", payType).findAll();
	}
	
	public void deteleAll() throws DbException {
		db.delete(PaymentQuery.class);
	}
}
