/*
 * Declares the three calls that begin a transaction, mark it successful and end it.
 */
package unnamed;

public interface TransactionDatabase {
    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
