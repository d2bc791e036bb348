/*
 * Two-argument predicate; implementations decide what fulfilling the condition means.
 */
package com.torberel.htmlb.rendering;

public interface IContextCondition {
	public boolean fulfills(Object param1, Object param2 );
}
