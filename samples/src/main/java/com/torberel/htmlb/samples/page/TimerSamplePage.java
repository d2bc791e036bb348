/*
 * Shows a label with the current date and time, formatted in full US style, next to a timer with
 * timeout value 1000 that raises the server event timerExpired. The date is taken when
 * doProcessBeforeOutput runs, so each render shows its own time. onTimerExpired and the other
 * hooks are empty.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.FlowLayout;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.Timer;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerSamplePage extends DynPage {

  public void doInitialization() throws PageException {

  }

  public void doProcessBeforeOutput() throws PageException {
    FlowLayout fl = new FlowLayout();
    Label lbl = new Label("Actual Date is");
    DateFormat format = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, Locale.US);
    Label lbl2 = new Label(format.format(new Date()));
    Timer t = new Timer("timer");
    t.setTimeOut(1000);
    t.setServerEventName("timerExpired");
    fl.addComponent(lbl);
    fl.addComponent(lbl2);
    fl.addComponent(t);
    getForm().addComponent(fl);

  }

  public void onTimerExpired(Event event) throws PageException {

  }

  public void doProcessAfterInput() throws PageException {

  }
}
