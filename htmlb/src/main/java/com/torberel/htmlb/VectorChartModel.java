/*
 * Holds chart rows in parallel lists, with index i of each list forming row i, and reads them
 * through a movable cursor. Rows are appended by addItem, and the cursor is set by firstRow,
 * getRow(int) or nextRow. The current row is then read by column index 0 to 4 or through the named
 * accessors.
 */
package com.torberel.htmlb;

public class VectorChartModel implements IChartModel, java.io.Serializable {
    /**
     * Row cursor read by every accessor; it starts at row 0.
     */
    int curRow = 0;
    String nameOfKeyColumn;
    String nameOfValueColumn;
    java.util.ArrayList groupids;
    java.util.ArrayList xs;
    java.util.ArrayList ys;
    java.util.ArrayList zs;
    java.util.ArrayList colors;
    java.util.ArrayList extensions;

    public VectorChartModel() {
        groupids = new java.util.ArrayList();
        xs = new java.util.ArrayList();
        ys = new java.util.ArrayList();
        zs = new java.util.ArrayList();
        colors = new java.util.ArrayList();
        extensions = new java.util.ArrayList();
    }

    /**
     * A null color or extension becomes an empty string; group id, x and y are stored as given,
     * and the z list always gets a single space.
     */
    public void addItem(String groupid, String x, String y, String color, String extension) {
        if (color == null)
            color = "";
        if (extension == null)
            extension = "";

        groupids.add(groupid);
        xs.add(x);
        ys.add(y);
        zs.add(" ");
        colors.add(color);
        extensions.add(extension);
    }

    // Builds the extension from separately given href and alt attributes.
    public void addItem(String groupid, String x, String y, String color, String url, String altText) {
        groupids.add(groupid);
        xs.add(x);
        ys.add(y);
        zs.add(" ");

        if (color != null)
            colors.add(color);
        else
            colors.add(" ");

        // A null color is stored above as one space; url "a.htm" and altText "Hi" give
        // href="a.htm" alt="Hi" plus a trailing space, and two nulls leave the extension empty.
        String extension = "";

        if (url != null)
            extension += "href=\"" + url + "\" ";

        if (altText != null)
            extension += "alt=\"" + altText + "\" ";

        extensions.add(extension);
    }

    public int getRow() {
        // If no value has been set, we return the first row (index 0)
        return curRow;
    }

    /**
     * Accepts which from 0 through getNumRows() inclusive, moves the cursor there and returns it.
     */
    public int getRow(int which) throws IndexOutOfBoundsException {
        if (which < 0 || which > groupids.size())
            throw new IndexOutOfBoundsException("Illegal row: " + which);

        curRow = which;
        return curRow;
    }

    public int firstRow() {
        curRow = 0;
        return curRow;
    }

    /**
     * Advances only when a later row exists: with three rows, a call at row 2 returns false and
     * leaves the cursor at 2, and an empty model always returns false.
     */
    public boolean nextRow() {
        if (curRow < groupids.size() - 1) {
            curRow++;
            return true;
        }
        else {
            return false;
        }
    }

    public String getFieldName(int which) {
        switch (which) {
        case 0:
            return "GROUPID";
        case 1:
            return "X";
        case 2:
            return "Y";
        case 3:
            return "EXTENSION";
        case 4:
            return "COLOR";
        default:
            return "";
        }
    }

    /**
     * Reads the list for the given column at the cursor; on an empty model ArrayList.get throws
     * IndexOutOfBoundsException, while an unknown column returns "".
     */
    public String getFieldValue(int which) {
        switch (which) {
        case 0:
            return (String) groupids.get(curRow);
        case 1:
            return (String) xs.get(curRow);
        case 2:
            return (String) ys.get(curRow);
        case 3:
            return (String) extensions.get(curRow);
        case 4:
            return (String) colors.get(curRow);
        default:
            return "";
        }
    }

    // convenience accessors for the current row
    public String getGroupId() {
        return (String) groupids.get(curRow);
    }

    public String getX() {
        return (String) xs.get(curRow);
    }

    public String getY() {
        return (String) ys.get(curRow);
    }

    public String getExtension() {
        return (String) extensions.get(curRow);
    }

    public String getColor() {
        return (String) colors.get(curRow);
    }

    public int getNumColumns() {
        return 5;
    }

    public int getNumRows() {
        return groupids.size();
    }
}
