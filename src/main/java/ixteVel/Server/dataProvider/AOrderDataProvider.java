/*
 * Wraps another IDataProvider and presents its serial numbers in a different order, held in this
 * class's own serialNumbers, which the subclass init builds. The cursor is not stored here:
 * getCurrentIndex and setCurrentIndex delegate to the wrapped provider, and the navigation methods
 * use that cursor to index the reordered list, then fetch rows through the wrapped provider's
 * getCharacterInfos. getSerialNumbers, getTotalCharacterNumber, isFirst, isLast and the bounds all
 * delegate, so they report on the wrapped provider's list, not on the reordered one.
 */
package ixteVel.Server.dataProvider;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class AOrderDataProvider implements IDataProvider {
  /**
   * Wrapped provider; it supplies the rows, the original serial numbers and the shared cursor.
   */
  protected IDataProvider dataProvider;
  /**
   * liste arrangee dans le bon ordre.
   */
  protected List<String> serialNumbers; // ordered data.
  public static Logger   logger       = Logger.getLogger( AOrderDataProvider.class.toString() );

  /**
   * Sets neither dataProvider nor the ordered list and does not call init, so a subclass using it
   * must set both before navigating.
   */
  public AOrderDataProvider() {
  }
  /**
   * dataProvider is stored before init because init reads the wrapped provider's serial numbers.
   */
  public AOrderDataProvider( IDataProvider ip ) {
    dataProvider = ip;
    init();
  }
  /**
   * Each ordering defines its own rank and its own meaning of first and last.
   */
  public abstract int getRank();
  public abstract String getFirstSerialNumber();
  public abstract String getLastSerialNumber();
  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getCharacterInfos(java.lang.String)
   */
  public Map<String, String> getCharacterInfos( String sn ) {
    return dataProvider.getCharacterInfos( sn );
  }

  /**
   * Returns the wrapped provider's list in its original order, not this.serialNumbers.
   */
  public List<String> getSerialNumbers() {
    return dataProvider.getSerialNumbers();
  }
  public int getTotalCharacterNumber() {
    return dataProvider.getTotalCharacterNumber();
  }
  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getNextData()
   */
  public Map<String, String> getNextData() {

    // Both null and empty give null, because the wrapped provider's cursor is never touched here.
    if ( serialNumbers == null || serialNumbers.isEmpty() ) {
      return null;
    }
    int idx = getCurrentIndex();

    idx++;
    // The cursor is written before the bound check, so a step past the last of 3 entries returns
    // null and leaves the shared index at 3.
    setCurrentIndex( idx );
    if ( idx > serialNumbers.size() - 1 ) {
      return null;
    }

    String sn = serialNumbers.get( idx );

    Map<String, String> m = dataProvider.getCharacterInfos( sn );
    return m;
  }
  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getPreviousData()
   */
  public Map<String, String> getPreviousData() {
    if ( serialNumbers == null || serialNumbers.isEmpty() ) {
      return null;
    }
    int idx = getCurrentIndex();
    idx--;
    // Unlike getNextData, the bound is checked before writing, so at index 0 the cursor stays at
    // 0.
    if ( idx < 0 ) {
      return null;
    }
    setCurrentIndex( idx );

    String sn = serialNumbers.get( idx );

    Map<String, String> m = dataProvider.getCharacterInfos( sn );

    return m;
  }
  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getCurrentData()
   */
  public Map<String, String> getCurrentData() {

    // Row for the serial number found at the shared cursor in this wrapper's order.
    return dataProvider.getCharacterInfos( getCurrentSerialNumber() );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getFirstData()
   */
  public Map<String, String> getFirstData() {
    if ( serialNumbers == null || serialNumbers.isEmpty() ) {
      return null;
    }
    setCurrentIndex( 0 );
    String sn = serialNumbers.get( 0 );
    Map<String, String> m = dataProvider.getCharacterInfos( sn );
    return m;
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getLastData()
   */
  public Map<String, String> getLastData() {
    if ( serialNumbers == null || serialNumbers.isEmpty() ) {
      return null;
    }

    setCurrentIndex( serialNumbers.size() - 1 );
    String sn = serialNumbers.get( serialNumbers.size() - 1 );
    Map<String, String> m = dataProvider.getCharacterInfos( sn );
    return m;

  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#isFirst()
   */
  public boolean isFirst() {
    // Delegates, so this is true when the shared cursor is 0, which is also the first position of
    // the reordered list.
    return dataProvider.isFirst();
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#isLast()
   */
  public boolean isLast() {
    // Compares the shared cursor with the wrapped provider's list size; it matches this order's
    // last position when init copied every entry.
    return dataProvider.isLast();
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getPreviousSerialNumber()
   */
  public String getPreviousSerialNumber() {
    // Peeks at the previous entry without moving the cursor, and returns null at the start or on
    // an empty list.
    if ( serialNumbers != null && !serialNumbers.isEmpty() ) {
      int idx = getCurrentIndex();

      if ( idx <= 0 ) {
        return null;
      }

      else {
        return serialNumbers.get( --idx );
      }
    }
    return null;
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getNextSerialNumber()
   */
  public String getNextSerialNumber() {
    // Peeks at the next entry without moving the cursor; at or past the last index it returns
    // null.
    if ( serialNumbers != null && !serialNumbers.isEmpty() ) {
      int idx = getCurrentIndex();

      if ( getCurrentIndex() >= serialNumbers.size() - 1 ) {
        return null;
      }

      return serialNumbers.get( ++idx );
    }
    return null;
  }
  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getCurrentIndex()
   */
  public int getCurrentIndex() {
    return dataProvider.getCurrentIndex();
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#setCurrentIndex(int)
   */
  public void setCurrentIndex( int currentIndex ) {
    dataProvider.setCurrentIndex( currentIndex );
  }

  /**
   * @return the serial number at the current index, or null if there is none
   */
  public String getCurrentSerialNumber() {
    if ( serialNumbers == null || serialNumbers.isEmpty() ) {
      return null;
    }

    // Reads the delegate's cursor directly, the same value getCurrentIndex returns.
    int idx = dataProvider.getCurrentIndex();
    String sn = serialNumbers.get( idx );
    return sn;
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#setLowerSerialNumber(int)
   */
  public void setLowerSerialNumber( int minSerialNumber ) {
    // Only passes the bound on; this.serialNumbers is not rebuilt, because init is not called
    // again.
    dataProvider.setLowerSerialNumber( minSerialNumber );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#setUpperSerialNumber(int)
   */
  public void setUpperSerialNumber( int maxSerialNumber ) {
    dataProvider.setUpperSerialNumber( maxSerialNumber );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getLowerSerialNumber()
   */
  public int getLowerSerialNumber() {
    return dataProvider.getLowerSerialNumber();
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getUpperSerialNumber()
   */
  public int getUpperSerialNumber() {
    return dataProvider.getUpperSerialNumber();
  }

}
