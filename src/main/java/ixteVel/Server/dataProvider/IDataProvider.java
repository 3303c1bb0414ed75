/*
 * Contract shared by the SQL-backed providers and the order wrappers: a list of serial numbers, a
 * cursor into it, navigation that returns row maps, and inclusive serial number bounds.
 */
package ixteVel.Server.dataProvider;

import java.util.List;
import java.util.Map;

public interface IDataProvider {
  int getTotalCharacterNumber();

  int getRank();

  List<String> getSerialNumbers();

  String getFirstSerialNumber();

  String getLastSerialNumber();

  void init();

  Map<String, String> getCharacterInfos( String sn );

  /**
   * The implementations in this package return null when there is no entry to move to.
   */
  Map<String, String> getNextData();

  Map<String, String> getPreviousData();

  Map<String, String> getCurrentData();

  Map<String, String> getFirstData();

  Map<String, String> getLastData();

  boolean isFirst();

  boolean isLast();

  String getPreviousSerialNumber();

  String getNextSerialNumber();

  int getCurrentIndex();

  /**
   * Order wrappers forward this call to the provider they wrap, so several providers can share one
   * cursor.
   */
  void setCurrentIndex( int currentIndex );

  String getCurrentSerialNumber();

  void setLowerSerialNumber( int minSerialNumber );

  void setUpperSerialNumber( int maxSerialNumber );

  int getLowerSerialNumber();

  int getUpperSerialNumber();

}
