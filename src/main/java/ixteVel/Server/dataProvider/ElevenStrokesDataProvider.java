/*
 * Selects, within the bounds, the serial numbers of rows whose stroke_number is 11, by handing
 * this condition to ASQLDataProvider, which joins it to the query with AND.
 */
package ixteVel.Server.dataProvider;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

public class ElevenStrokesDataProvider extends ASQLDataProvider {

  /**
   * Shared by all instances, and read by init during construction, so a change here only affects
   * providers built afterwards.
   */
  public static String     SQL    = " stroke_number = 11";

  public static Logger     logger = Logger.getLogger( ElevenStrokesDataProvider.class.toString() );

  public ElevenStrokesDataProvider( IMapProvider l ) {
    super( l );
  }
  public ElevenStrokesDataProvider( IMapProvider l, int minSerialNumber, int maxSerialNumber ) {
    super( l, minSerialNumber, maxSerialNumber );
  }

  public String getSqlString() {
    return SQL;
  }
}
