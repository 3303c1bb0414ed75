/*
 * Base for providers that hold an ordered list of serial numbers plus a cursor into it, and fetch
 * each entry's row from the IMapProvider. The subclass's init fills serialNumbers, and the
 * constructors call it last, so loader and the bounds are already set when it runs. The navigation
 * methods move currentIndex and return the row at the new position, while isFirst, isLast,
 * nextAllowed and previousAllowed read that same cursor. Order wrappers elsewhere in this package
 * read and write this cursor through getCurrentIndex and setCurrentIndex.
 */
package ixteVel.Server.dataProvider;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ixteVel.Server.IMapProvider;

import org.apache.log4j.Logger;

/**
 * The Data provider is a model class.
 *
 *
 */
public abstract class ADataProvider implements IDataProvider {
  /**
   * Source of the row maps, looked up by serial number; init may also use it to build
   * serialNumbers.
   */
  protected IMapProvider loader;
  /**
   * Zero-based position in serialNumbers; it is shared with any order wrapper that delegates its
   * cursor here.
   */
  protected int          currentIndex = 0;
  /**
   * Inclusive bounds that init may use to filter serial numbers; the one-argument constructor
   * leaves both at 0.
   */
  protected int          lowerSerialNumber;
  protected int          upperSerialNumber;

  /**
   * Filled by init and null before it runs, so every method that reads it relies on init having
   * assigned a list.
   */
  protected List<String> serialNumbers;
  public static Logger   logger       = Logger.getLogger( ADataProvider.class.toString() );

  public ADataProvider( IMapProvider l ) {
    loader = l;
    init();
  }

  /**
   * The bounds are stored before init so that init can build its selection from them.
   */
  public ADataProvider( IMapProvider l, int minSerialNumber, int maxSerialNumber ) {
    loader = l;
    setLowerSerialNumber( minSerialNumber );
    setUpperSerialNumber( maxSerialNumber );
    init();
  }
  /**
   * Must assign serialNumbers; it is called from the constructors, before any subclass constructor
   * body runs.
   */
  public abstract void init();
  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getCharacterInfos(java.lang.String)
   */
  public Map<String, String> getCharacterInfos( String sn ) {
    // Looks up any serial number directly, without reading or moving the cursor.
    return loader.getRow( sn );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getRank()
   */
  public int getRank() {
    // Returns the zero-based cursor, so the first entry has rank 0.
    return getCurrentIndex();
  }

  /**
   * True whenever the cursor is not on the last entry; with an empty list isLast is false, so this
   * is true.
   */
  public boolean nextAllowed() {
    if ( isLast() ) {
      return false;
    }
    return true;
  }

  public boolean previousAllowed() {
    if ( isFirst() ) {
      return false;
    }
    return true;
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getTotalCharacterNumber()
   */
  public int getTotalCharacterNumber() {
    return serialNumbers.size();
  }

  /**
   * @return null or first stroke index as String
   */
  public String getFirstSerialNumber() {
    if ( serialNumbers.isEmpty() ) {
      return null;
    }
    return serialNumbers.get( 0 );
  }

  /**
   * @return null or stroke number of the last element as a String
   */
  public String getLastSerialNumber() {
    if ( serialNumbers.isEmpty() ) {
      return null;
    }
    return serialNumbers.get( serialNumbers.size() - 1 );
  }
  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getCurrentData()
   */
  public Map<String, String> getCurrentData() {
    return loader.getRow( getCurrentSerialNumber() );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getFirstData()
   */
  public Map<String, String> getFirstData() {
    if ( serialNumbers.isEmpty() ) {
      return null;
    }
    // Resets the cursor as well as returning the first row.
    currentIndex = 0;
    String sn = serialNumbers.get( 0 );
    Map<String, String> m = loader.getRow( sn );
    return m;
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getLastData()
   */
  public Map<String, String> getLastData() {
    if ( serialNumbers.isEmpty() ) {
      return null;
    }
    currentIndex = serialNumbers.size() - 1;
    String sn = serialNumbers.get( serialNumbers.size() - 1 );

    Map<String, String> m = loader.getRow( sn );
    return m;

  }
  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getNextData()
   */
  public Map<String, String> getNextData() {
    // The increment comes before the bound check, so a call on the last of 3 entries returns null
    // and leaves currentIndex at 3.
    currentIndex++;
    if ( currentIndex > serialNumbers.size() - 1 ) {
      return null;
    }

    String sn = serialNumbers.get( currentIndex );

    Map<String, String> m = loader.getRow( sn );
    return m;
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#getPreviousData()
   */
  public Map<String, String> getPreviousData() {
    // At index 0 this returns null and leaves the cursor where it is.
    if ( currentIndex == 0 ) {
      return null;
    }

    currentIndex--;
    String sn = serialNumbers.get( currentIndex );
    Map<String, String> m = loader.getRow( sn );
    return m;
  }

  public boolean isFirst() {
    if ( currentIndex == 0 ) {
      return true;
    }
    return false;
  }

  public boolean isLast() {
    // With an empty list size - 1 is -1, so this is false while currentIndex is 0.
    if ( currentIndex == serialNumbers.size() - 1 ) {
      return true;
    }
    return false;
  }
  public int getCurrentIndex() {
    return currentIndex;
  }
  public void setCurrentIndex( int currentIndex ) {
    this.currentIndex = currentIndex;
  }

  /**
   * @return the serial number at the current index, or null if there is none
   */
  public String getCurrentSerialNumber() {
    if ( serialNumbers.isEmpty() ) {
      return null;
    }
    // Reads at the cursor without moving it.
    String sn = serialNumbers.get( currentIndex );
    return sn;
  }

  /**
   * Moves the cursor back one, but at index 0 it returns the first entry instead of null and stays
   * put.
   */
  public String getPreviousSerialNumber() {
    if ( currentIndex == 0 ) {
      return serialNumbers.get( currentIndex );
    }
    currentIndex--;
    return serialNumbers.get( currentIndex );
  }

  /**
   * Moves the cursor forward one, but on the last entry it returns that entry again and stays put.
   */
  public String getNextSerialNumber() {
    if ( currentIndex == serialNumbers.size() - 1 ) {
      return serialNumbers.get( currentIndex );
    }
    currentIndex++;
    return serialNumbers.get( currentIndex );
  }

  /**
   * @param lowerSerialNumber The minSerialNumber to set.
   */
  public void setLowerSerialNumber( int lowerSerialNumber ) {
    this.lowerSerialNumber = lowerSerialNumber;
  }

  /**
   * @param upperSerialNumber The maxSerialNumber to set.
   */
  public void setUpperSerialNumber( int upperSerialNumber ) {
    this.upperSerialNumber = upperSerialNumber;
  }

  /**
   * @return Returns the minSerialNumber.
   */
  public int getLowerSerialNumber() {
    return lowerSerialNumber;
  }

  /**
   * @return Returns the maxSerialNumber.
   */
  public int getUpperSerialNumber() {
    return upperSerialNumber;
  }

  /**
   * Prints the map's values to standard output, each preceded by a space, in the map's iteration
   * order.
   */
  public void printMap( Map m ) {
    Iterator it = m.values().iterator();
    String value;
    while ( it.hasNext() ) {
      value = (String) it.next();
      System.out.print( " " + value );
    }
  }
  /**
   * Returns the list field itself, so callers that change it change this provider's order.
   */
  public List<String> getSerialNumbers() {
    return serialNumbers;
  }

}
