package com.torberel.htmlb;

import com.torberel.htmlb.enums.EventTrigger;

/**
 * Timer Element to trigger an event after a given time.
 * Use setTimeOut() to define when to trigger the event and
 * setServerEventName() or setClientEvent() to define which event to fire.
 */

public class Timer extends EventValidationComponent {
        public static final String UI_ID = "Timer";

        /**
         * Private, so every timer has an id. Until setTimeOut is called, the timeout is 0.
         */
        private Timer() {
        }

        public Timer(String name) {
                this.setId(name);
        }

        public String getUI() {
                return UI_ID;
        }

        int timeOut;
        String serverEventName;
        String clientEvent;

        /**
         * @return the number milliseconds
        */
        public int getTimeOut() {
                return timeOut;
        }

        /**
         * sets the time when to trigger the event
         * The value is given in milliseconds
         * @param timeOut the number of milliseconds until the event is triggered
        */
        public void setTimeOut(int timeOut) {
                // The value is in milliseconds and is not checked, so 0 or a negative number is
                // stored as given.
                this.timeOut = timeOut;
        }

        /**
         * @return the server-side event
        */
        public String getServerEventName() {
                return serverEventName;
        }

        /**
        * provides the server-side event to be triggered
        *
        * @param serverEventName the server-side event
        */
        public void setServerEventName(String serverEventName) {
                this.serverEventName = serverEventName;
        }

        /**
         * @return the client event
        */
        public String getClientEvent() {
                return clientEvent;
        }

        /**
        * provides the client event to be triggered on timeout
        *
        * @param clientEvent
        */
        public void setClientEvent(String clientEvent) {
                this.clientEvent = clientEvent;
                // The name is stored both in its own field and as the ON_TIMEOUT client event, so
                // getClientEvent and the event table agree.
                setClientEventExt(EventTrigger.ON_TIMEOUT, clientEvent);
        }
}
