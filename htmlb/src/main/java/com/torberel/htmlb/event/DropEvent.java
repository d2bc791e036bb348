/*
 * Holds the data of a drop: the drag source, the dragged value, the target value and, optionally,
 * the source container and its column name. setParams fills these from a string array in that
 * fixed order, and any optional field not supplied stays null.
 */
package com.torberel.htmlb.event;

public class DropEvent extends Event 
{
    private String dragSource = null;
    private String targetValue = null;
    private String sourceValue = null;
    private String sourceContainerName = null;
    private String sourceContainerColumnName = null;

    /**
     * Creates an uninitialized event
     */
    public DropEvent()
    {
        super();
    }

    /**
     * Creates an event for the component 'name'
     */
    public DropEvent(String name)
    {
        super(name);
    }

    public String getDragSource()
    {
        return dragSource;
    }

    public String getSourceValue()
    {
        return sourceValue;
    }

    public String getSourceContainerName()
    {
        return sourceContainerName;
    }

    public String getSourceContainerColumnName()
    {
        return sourceContainerColumnName;    
    }
    
    public String getTargetValue()
    {
        return targetValue;
    }

    protected void setParams(String[] cmdStr)
    {
        // Three to five entries are accepted; for example, a four-entry array sets the container
        // name but leaves the column name null.
        if ((cmdStr.length < 3) || (cmdStr.length > 5))
        {
            throw new IllegalArgumentException("Wrong number of parameters in DropEvent");
        }
        else
        {
            dragSource = cmdStr[0];
            sourceValue = cmdStr[1];    
            targetValue = cmdStr[2];
            if (cmdStr.length > 3)
                sourceContainerName = cmdStr[3];
            if (cmdStr.length > 4)
                sourceContainerColumnName = cmdStr[4];
                
        }
    }

    /**
     * Only the drag source is added to the base description; the values and container fields are
     * left out.
     */
    public String toString()
    {
        return super.toString() + " DragSource:'" + getDragSource() + "'";
    }

}
