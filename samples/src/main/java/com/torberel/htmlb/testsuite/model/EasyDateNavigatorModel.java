/*
 * Adds nothing to DateNavigatorModel beyond calling its no-argument constructor.
 */
package com.torberel.htmlb.testsuite.model;

import com.torberel.htmlb.DateNavigatorModel;

public class EasyDateNavigatorModel extends DateNavigatorModel {

	public EasyDateNavigatorModel() {
		super();
	}
}
