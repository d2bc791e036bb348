/*
 * Fills a DateNavigatorModel with marked day ranges, and the setters trigger the filling.
 * setDateNavigatorModel stores the model and adds fixed ranges. setPageContext builds a new model
 * from the page context and marks the first five days of the current month. That happens through
 * setDateNavigatorModel, so the fixed ranges are set first and then set again with the
 * current-month ranges.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.DateNavigatorModel;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.DayRanges;

import java.util.Calendar;
import java.util.Date;

public class DateNavBean {


       /**The model of the date navigator.
      **/
       private DateNavigatorModel           dnavModel;

       /**The page context of this model instance
      **/
       private com.torberel.htmlb.rendering.IPageContext   pageContext;


       /**
        * Reads the locale from the stored model, so the model must already be set. With a null
        * model the getLocale call throws a NullPointerException.
        */
       void populateModel() {
			  DayRanges     drs      = new DayRanges();
			  Date d1, d2;
			  
			  drs.setLocale(getDateNavigatorModel().getLocale());

			  //Add 3 normal ranges
			  d1= drs.getDate(10,6,2001);
			  // These two dates form one range, which is stored with the label "Hi there". Equal
			  // start and end dates give a one-day range.
			  d2= drs.getDate(11,6,2001);
			  drs.add(d1,d2,"Hi there");
			  d1= drs.getDate(28,6,2001);
			  d2= drs.getDate(28,6,2001);
			  drs.add(d1,d2,"Hello");
			  d1= drs.getDate(9,6,2001);
			  d2= drs.getDate(9,6,2001);
			  drs.add(d1,d2);


			  //Add a whole month range
			  drs.addMonth(7, 2001, "FullMonth");

			  //Set the model now
			  getDateNavigatorModel().setSelectedDays(drs);
        }

        /**
         * setDateNavigatorModel runs populateModel, and setSelectedDays here then replaces those
         * selected days.
         */
        void populateModelWithPageContext(com.torberel.htmlb.rendering.IPageContext pc) {
			  setDateNavigatorModel(new DateNavigatorModel(pc));
        	
			  DayRanges     drs      = new DayRanges(pc);
			  
			  Calendar     cal        = Calendar.getInstance();
			  cal.setTime(new Date());
			  int curYear = cal.get(Calendar.YEAR);
			  // Calendar.MONTH is zero-based (January is 0), and the value is passed to
			  // drs.getDate unchanged.
			  int curMonth = cal.get(Calendar.MONTH);
		      
			  // Each day gets a mode name and a number. Days 1 to 4 use 1 to 4, and day 5 uses 0
			  // with "SELECTION_MODE_SELNOT".
			  drs.add(drs.getDate(1,curMonth,curYear),"SELECTION_MODE_IT1EMP",1);
			  drs.add(drs.getDate(2,curMonth,curYear),"SELECTION_MODE_IT2EMP",2);
			  drs.add(drs.getDate(3,curMonth,curYear),"SELECTION_MODE_IT3EMP",3);
			  drs.add(drs.getDate(4,curMonth,curYear),"SELECTION_MODE_IT4EMP",4);
			  drs.add(drs.getDate(5,curMonth,curYear),"SELECTION_MODE_SELNOT",0);

			  //Set the model now
			  getDateNavigatorModel().setSelectedDays(drs);
			  
		  }


       public DateNavigatorModel getDateNavigatorModel        (){
				return dnavModel;
       }
       public void               setDateNavigatorModel        (DateNavigatorModel dnavModel){
				this.dnavModel =  dnavModel;
				// Setting a model also fills it, replacing any selected days it had.
				populateModel();
       }
       public com.torberel.htmlb.rendering.IPageContext  getPageContext  (){
				return pageContext;
       }
       public void               setPageContext  (com.torberel.htmlb.rendering.IPageContext pageContext){
				this.pageContext =  pageContext;
				// Builds and fills a new model, replacing any model set before.
				populateModelWithPageContext(pageContext);
       }
}
