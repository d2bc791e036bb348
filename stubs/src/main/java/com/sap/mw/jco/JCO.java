/*
 * Replaces com.sap.mw.jco.JCO, the older business connector library.
 * - Table, Record and Field are real (in memory): a table keeps its rows in a list and a row cursor
 *   selects the row that setValue and getField use.
 * - The remote function part (client pools, repository, clients, functions) is a plain stand-in
 *   for a backend that answers with no data: a registered pool hands a client, the repository hands
 *   a template for any function name, parameters can be set, and Client.execute leaves the table
 *   parameters empty.
 */
package com.sap.mw.jco;

import java.util.ArrayList;
import java.util.HashMap;

public class JCO {

    public static final int TYPE_DATE = 1;

    private static final PoolManager poolManager = new PoolManager();

    private JCO() {
    }

    /**
     * A record: named, typed fields holding one row of values.
     */
    public static class Record {
        final String name;
        final ArrayList names = new ArrayList();
        final ArrayList types = new ArrayList();
        final ArrayList lengths = new ArrayList();
        final ArrayList rows = new ArrayList();
        int row;

        Record(String name) {
            this.name = name;
            rows.add(new HashMap());
            row = 0;
        }

        public String getName() {
            return name;
        }

        public int getNumColumns() {
            return names.size();
        }

        public Field getField(int index) {
            if (index < 0 || index >= names.size())
                throw new IndexOutOfBoundsException("Field " + index + " of " + names.size() + " in " + name);
            return new Field(this, index);
        }

        public void setValue(String value, int index) {
            getField(index);
            currentRow().put(new Integer(index), value);
        }

        public void setValue(String value, String fieldName) {
            setValue(value, indexOf(fieldName));
        }

        public Table getTable(String fieldName) {
            return (Table) currentRow().get(new Integer(indexOf(fieldName)));
        }

        int indexOf(String fieldName) {
            int index = names.indexOf(fieldName);
            if (index < 0)
                throw new Exception("Field " + fieldName + " not a member of " + name);
            return index;
        }

        HashMap currentRow() {
            if (row < 0 || row >= rows.size())
                throw new Exception("No current row in " + name);
            return (HashMap) rows.get(row);
        }
    }

    /**
     * A table: a record with any number of rows and a row cursor.
     */
    public static class Table extends Record {

        public Table(String name) {
            super(name);
            rows.clear();
            row = -1;
        }

        /**
         * Adds a field; tables built in memory describe their fields this way.
         */
        public void addInfo(String fieldName, int type, int length) {
            names.add(fieldName);
            types.add(new Integer(type));
            lengths.add(new Integer(length));
        }

        public int getNumRows() {
            return rows.size();
        }

        /**
         * Appends an empty row and moves the cursor to it.
         */
        public void appendRow() {
            rows.add(new HashMap());
            row = rows.size() - 1;
        }

        /**
         * Moves the cursor to the first row; an empty table keeps no current row.
         */
        public void firstRow() {
            row = rows.isEmpty() ? -1 : 0;
        }

        /**
         * Moves to the next row; returns false, leaving the cursor, when there is none.
         */
        public boolean nextRow() {
            if (row + 1 < rows.size()) {
                row++;
                return true;
            }
            return false;
        }

        public void setRow(int pos) {
            if (pos < 0 || pos >= rows.size())
                throw new IndexOutOfBoundsException("Row " + pos + " of " + rows.size() + " in " + name);
            row = pos;
        }

        public int getRow() {
            return row;
        }
    }

    /**
     * A field of a record; it reads the record's current row whenever it is asked.
     */
    public static class Field {
        private final Record record;
        private final int index;

        Field(Record record, int index) {
            this.record = record;
            this.index = index;
        }

        public String getName() {
            return (String) record.names.get(index);
        }

        public int getType() {
            return ((Integer) record.types.get(index)).intValue();
        }

        public int getLength() {
            return ((Integer) record.lengths.get(index)).intValue();
        }

        /**
         * An unset field reads as "".
         */
        public String getString() {
            Object value = record.currentRow().get(new Integer(index));
            return value == null ? "" : value.toString();
        }
    }

    /**
     * The import, export or table parameters of a function. No backend gives a layout, so a
     * parameter is added when first named, and a table parameter is an empty table.
     */
    public static class ParameterList extends Record {
        ParameterList(String name) {
            super(name);
        }

        int indexOf(String fieldName) {
            // A name not yet in the list is added as a new parameter with type and length 0, where
            // the real library throws a JCO.Exception for a name outside the function's layout.
            if (!names.contains(fieldName)) {
                names.add(fieldName);
                types.add(new Integer(0));
                lengths.add(new Integer(0));
            }
            return names.indexOf(fieldName);
        }

        public Table getTable(String fieldName) {
            if (super.getTable(fieldName) == null)
                currentRow().put(new Integer(indexOf(fieldName)), new Table(fieldName));
            return super.getTable(fieldName);
        }
    }

    /**
     * A remote function built from its template.
     */
    public static class Function {
        private final IFunctionTemplate template;
        private final ParameterList importParameters = new ParameterList("IMPORT");
        private final ParameterList tableParameters = new ParameterList("TABLES");

        public Function(IFunctionTemplate template) {
            this.template = template;
        }

        public ParameterList getImportParameterList() {
            return importParameters;
        }

        public ParameterList getTableParameterList() {
            return tableParameters;
        }
    }

    /**
     * A connection to the backend, which answers with no data: the tables stay empty.
     */
    public static class Client {
        public void execute(Function function) {
        }
    }

    /**
     * A named pool of connections, as registered with addClientPool.
     */
    public static class Pool {
        private final String name;

        Pool(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class PoolManager {
        private final HashMap pools = new HashMap();

        public Pool getPool(String poolName) {
            synchronized (pools) {
                return (Pool) pools.get(poolName);
            }
        }

        void addPool(Pool pool) {
            synchronized (pools) {
                pools.put(pool.getName(), pool);
            }
        }
    }

    /**
     * The error of the connector: here, a field or pool that does not exist.
     */
    public static class Exception extends RuntimeException {
        public Exception(String message) {
            super(message);
        }
    }

    public static PoolManager getClientPoolManager() {
        return poolManager;
    }

    /**
     * Registers a pool under the given name; the logon data is not kept, since no connection is
     * ever opened with it.
     */
    public static void addClientPool(String poolName, int maxConnections, String client, String user, String password, String language, String host, String systemName, String group) {
        poolManager.addPool(new Pool(poolName));
    }

    /**
     * A repository that hands a template for any function name; the template holds no layout.
     */
    public static IRepository createRepository(String repositoryName, String[] poolNames) {
        return new IRepository() {
            public IFunctionTemplate getFunctionTemplate(String functionName) {
                return new IFunctionTemplate() {
                };
            }
        };
    }

    public static Client getClient(String poolName) {
        if (poolManager.getPool(poolName) == null)
            throw new Exception("Pool " + poolName + " does not exist");
        // Only the pool's existence is checked and no connection is opened, where the real library
        // takes a connection to the backend from the pool.
        return new Client();
    }

    /**
     * Empty because no connection is held, where the real library gives the client back to its
     * pool.
     */
    public static void releaseClient(Client client) {
    }
}
