package Common.Database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Holds one JDBC connection to an HSQLDB database for the subclasses that query it.
 */
public class HSQLDBJdbc
{
    /**
     * Stays null when the default constructor is used.
     */
    protected Connection connection;

    public HSQLDBJdbc(String url, String user, String password)
    {
        try
        {
            connection = DriverManager.getConnection(url, user, password);
        }
        catch (SQLException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens no connection.
     */
    public HSQLDBJdbc()
    {
    }
}
