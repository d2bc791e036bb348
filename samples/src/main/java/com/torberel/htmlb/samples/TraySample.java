package com.torberel.htmlb.samples;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Tray;

/**
 * Sample that places a TextView inside a Tray.
 */
public class TraySample extends AbstractComponentSample
{
    public Component createComponent()
    {
        //make a Tray
        Tray myTray = new Tray("myTray");

        //create a TextView
        TextView tv = new TextView();
        tv.setText("Here you can place every component you want.<br>Super,isn't it?");
        // Encoding is turned off so the br tag in the text renders as a line break instead of
        // showing as text.
        tv.setEncode(false);

        //Add the TextView to the Tray
        myTray.addComponent(tv);
        return myTray;
    }
}
