/*
 * Declares a single test of whether a row map belongs to some group.
 */
package ixteVel.Server.dataProvider;

import java.util.Map;

public interface IMember {
  boolean isMember(Map m);
}
