package app.dao;

import android.database.Cursor;

import androidx.room.p_2;
import androidx.room.q0_2;
import androidx.room.t0_2;
import androidx.room.u0_2;
import androidx.room.x0_2;

import app.live.model.StaffMessage;

import io.reactivex.b_2;
import io.reactivex.s_2;

import u3.c_2;

import w3.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the staff_message table. Rows are matched by message text, not by _id, in update() and
 * delete().
 */
public final class StaffMessageDaoImpl implements StaffMessageDao {
  private final q0_2 database;

  private final p_2<StaffMessage> insertionAdapter;

  private final x0_2 updateAdapter;

  private final x0_2 deleteAdapter;

  public StaffMessageDaoImpl(q0_2 database) {
    this.database = database;
    this.insertionAdapter = new p_2<StaffMessage>(database) {
      @Override
      public String d() {
        // The six bind positions follow this column order. _id is bound from getId(), and a null
        // id takes its own branch.
        return "INSERT OR ABORT INTO `staff_message` (`_id`,`message`,`status`,`type`,`temp1`,`temp2`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(m_2 statement, StaffMessage value) {
        if (value.getId() == null) {
          statement.u1(1);
        } else {
          statement.Y0(1, value.getId());
        }
        if (value.getMessage() == null) {
          statement.u1(2);
        } else {
          statement.J0(2, value.getMessage());
        }
        if (value.getStatus() == null) {
          statement.u1(3);
        } else {
          statement.Y0(3, value.getStatus());
        }
        if (value.getType() == null) {
          statement.u1(4);
        } else {
          statement.Y0(4, value.getType());
        }
        if (value.getTemp1() == null) {
          statement.u1(5);
        } else {
          // temp1 is text and temp2 is an integer, matching getString and getInt on read.
          statement.J0(5, value.getTemp1());
        }
        if (value.getTemp2() == null) {
          statement.u1(6);
        } else {
          statement.Y0(6, value.getTemp2());
        }
      }
    };
    this.updateAdapter = new x0_2(database) {
      @Override
      public String d() {
        // Parameter 1 is newMsg and parameter 2 is oldMsg, the reverse of update()'s argument
        // order. No match means zero rows change and no error.
        final String _query = "UPDATE staff_message SET message=? WHERE message=?";
        return _query;
      }
    };
    this.deleteAdapter = new x0_2(database) {
      @Override
      public String d() {
        // Removes every row whose message equals the argument, so duplicates go together.
        final String _query = "DELETE FROM staff_message WHERE message=?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public b_2 insert(final StaffMessage... staffMessages) {
    return b_2.q(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.e();
        try {
          insertionAdapter.i(staffMessages);
          database.A();
          return null;
        } finally {
          database.i();
        }
      }
    });
  }

  // Replaces every message equal to oldMsg with newMsg.
  @Override
  public b_2 update(final String oldMsg, final String newMsg) {
    return b_2.q(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is bound before e() and passed back to updateAdapter in finally after i().
        final m_2 _stmt = updateAdapter.a();
        if (newMsg == null) {
          _stmt.u1(1);
        } else {
          _stmt.J0(1, newMsg);
        }
        if (oldMsg == null) {
          _stmt.u1(2);
        } else {
          _stmt.J0(2, oldMsg);
        }
        database.e();
        try {
          _stmt.x();
          database.A();
          return null;
        } finally {
          database.i();
          updateAdapter.f(_stmt);
        }
      }
    });
  }

  @Override
  public b_2 delete(final String message) {
    return b_2.q(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final m_2 _stmt = deleteAdapter.a();
        if (message == null) {
          _stmt.u1(1);
        } else {
          _stmt.J0(1, message);
        }
        database.e();
        try {
          _stmt.x();
          database.A();
          return null;
        } finally {
          database.i();
          deleteAdapter.f(_stmt);
        }
      }
    });
  }

  @Override
  public s_2<List<StaffMessage>> getAll() {
    // There is no ORDER BY, so callers should not rely on row order.
    final String _sql = "SELECT * FROM staff_message";
    final t0_2 _statement = t0_2.e(_sql, 0);
    return u0_2.a(new Callable<List<StaffMessage>>() {
      @Override
      public List<StaffMessage> call() throws Exception {
        final Cursor _cursor = c_2.b(database, _statement, false, null);
        try {
          // Columns are found by name because SELECT * fixes no column order here.
          final int _cursorIndexOf_id = u3.b_2.e(_cursor, "_id");
          final int _cursorIndexOfMessage = u3.b_2.e(_cursor, "message");
          final int _cursorIndexOfStatus = u3.b_2.e(_cursor, "status");
          final int _cursorIndexOfType = u3.b_2.e(_cursor, "type");
          final int _cursorIndexOfTemp1 = u3.b_2.e(_cursor, "temp1");
          final int _cursorIndexOfTemp2 = u3.b_2.e(_cursor, "temp2");
          final List<StaffMessage> _result = new ArrayList<StaffMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StaffMessage _item;
            final Integer _t_id;
            // _id is read as a nullable Integer, unlike user_id in search_keyword.
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _t_id = null;
            } else {
              _t_id = _cursor.getInt(_cursorIndexOf_id);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpTemp1;
            if (_cursor.isNull(_cursorIndexOfTemp1)) {
              _tmpTemp1 = null;
            } else {
              _tmpTemp1 = _cursor.getString(_cursorIndexOfTemp1);
            }
            final Integer _tmpTemp2;
            if (_cursor.isNull(_cursorIndexOfTemp2)) {
              _tmpTemp2 = null;
            } else {
              _tmpTemp2 = _cursor.getInt(_cursorIndexOfTemp2);
            }
            _item = new StaffMessage(_t_id,_tmpMessage,_tmpStatus,_tmpType,_tmpTemp1,_tmpTemp2);
            _result.add(_item);
          }
          // An empty table yields an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only on garbage collection of the Callable. The same _statement serves every
      // run.
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }
}
