/*
 * Keeps three separate search-word histories in the xUtils database, one each for KeyWord,
 * ServiceKeyWord and FlashSaleSearchKeyWord rows. Each set offers the same four steps: a lookup by
 * word, an add that refreshes the time of an existing word instead of inserting a second row, a
 * single-word delete and a clear-all. Lists come back ordered by time, descending. All database
 * errors are thrown to the caller.
 */
package com.torvevo.xuyong.db;

import com.torvevo.xuyong.bean.KeyWord;
import com.torvevo.xuyong.ui.find.bean.ServiceKeyWord;
import com.torvevo.xuyong.ui.flashsale.bean.FlashSaleSearchKeyWord;
import com.tj.tjbase.TJBase;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SearchHistoryDao {
	private DbManager db = x.getDb(TJBase.getInstance().getDaoConfig());

	public KeyWord exist(String word) throws DbException {
		KeyWord keyWord = db.selector(KeyWord.class).where("word", "=", word)
				.findFirst();
		return keyWord;
	}

	public void addKeyWord(KeyWord word) throws DbException {
		KeyWord temp = exist(word.getWord());
		// Adding a word again, such as "bus", updates only the stored row's time, so the word
		// moves in the time-ordered list without a second row.
		if (temp != null) {
			temp.setTime(word.getTime());
			db.update(temp);
		} else {
			db.save(word);
		}
	}

	public void deteleKeyWord(String word) throws DbException {
		WhereBuilder whereBuilder = WhereBuilder.b("word", "=", word);
		db.delete(KeyWord.class, whereBuilder);
	}

	public List<KeyWord> getHistories() throws DbException {
		// The true flag selects descending order on the time column.
		return db.selector(KeyWord.class).orderBy("time", true).findAll();
	}

	public void deteleAll() throws DbException {
		db.delete(KeyWord.class);
	}

	public ServiceKeyWord existServiceKeyWord(String word) throws DbException {
		ServiceKeyWord keyWord = db.selector(ServiceKeyWord.class)
				.where("word", "=", word).findFirst();
		return keyWord;
	}

	public void addServiceKeyWord(ServiceKeyWord word) throws DbException {
		ServiceKeyWord temp = existServiceKeyWord(word.getWord());
		// Same refresh-or-insert rule as addKeyWord, applied to the ServiceKeyWord table.
		if (temp != null) {
			temp.setTime(word.getTime());
			db.update(temp);
		} else {
			db.save(word);
		}
	}

	public void deteleServiceKeyWord(String word) throws DbException {
		WhereBuilder whereBuilder = WhereBuilder.b("word", "=", word);
		db.delete(ServiceKeyWord.class, whereBuilder);
	}

	public List<ServiceKeyWord> getServiceKeyWordHistories() throws DbException {
		return db.selector(ServiceKeyWord.class).orderBy("time", true)
				.findAll();
	}

	public void deteleAllServiceKeyWord() throws DbException {
		db.delete(ServiceKeyWord.class);
	}
	
	public FlashSaleSearchKeyWord existFlashSale(String word) throws DbException {
		FlashSaleSearchKeyWord keyword = db.selector(FlashSaleSearchKeyWord.class)
				.where("word", "=", word).findFirst();
		return keyword;
	}

	public void addKeyWordFlashSale(FlashSaleSearchKeyWord word) throws DbException {
		FlashSaleSearchKeyWord temp = existFlashSale(word.getWord());
		// Same refresh-or-insert rule, applied to the FlashSaleSearchKeyWord table.
		if (temp != null) {
			temp.setTime(word.getTime());
			db.update(temp);
		} else {
			db.save(word);
		}
	}

	public void deteleKeyWordFlashSale(String word) throws DbException {
		WhereBuilder whereBuilder = WhereBuilder.b("word", "=", word);
		db.delete(FlashSaleSearchKeyWord.class, whereBuilder);
	}

	public List<FlashSaleSearchKeyWord> getHistoriesFlashSale() throws DbException {
		return db.selector(FlashSaleSearchKeyWord.class).orderBy("time", true).findAll();
	}

	public void deteleAllFlashSale() throws DbException {
		db.delete(FlashSaleSearchKeyWord.class);
	}
}
