package SolviLix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Get settings properties from the sso.conf file.
 */
public class SsoConfig {

    public static final String version = "4.3.05";
    /**
     * When false, neither file-reading constructor calls init, so the defaults or the values
     * passed in stay in effect.
     */
    private static boolean debugMode = true;
    private static final String configFileName = "sso.conf";
    private static final String configDir = "XecureConf";
    private static final int defaultPortNumber = 7000;
    private static final String defaultHostName = "127.0.0.1";
    private static final boolean defaultAppendMode = true;
    private static final int defaultDebugLevel = 4;
    private static final String defaultApiKey = "";
    private static final String defaultServerID = "";
    private static final String defaultTokenVersion = "23";
    private static final boolean failOver = false;
    private static final int failOverPortNumber = 7000;
    private static final String failOverHostName = "";
    private static final int maxFailOver = 1;
    private static final int failOverTime = 5;
    private static int nPort;
    private static String sHost;
    private static boolean bAppendMode;
    private static int nDebugLevel;
    private static String sApiKey;
    private static String sServerID;
    private static String sTokenVersion;
    private static boolean bFailOver;
    /**
     * The config value is stored as given and never parsed or range-checked.
     */
    private static String sFailOverPortNumber;
    private static String sFailOverHostName;
    private static int nMaxFailOver;
    private static int nFailOverTime;
    /**
     * Static, so it is shared by every instance. Once one file has been parsed in this class
     * loader, later init calls still open their file but skip parsing it.
     */
    private static boolean configFileRead = false;
    private static String sEmergencyErrorCode = "";
    /**
     * Failover Main 서버 IpAddress mainHostName
     */
    private static String mainHostName = "";

    /**
     * Failover Main 서버 PortNumber
     */
    private static int mainPortNumber = -1;

    /**
     * Failover Main 서버 검사시간
     */
    private static String mainTimeOut = "";

    /**
     * Defaults are applied only until a file has been read, so later instances keep the values
     * parsed earlier. Any failure in locating or reading the file is swallowed, leaving the
     * defaults.
     */
    public SsoConfig() {
        if (!configFileRead) {
            nPort = defaultPortNumber;
            sHost = defaultHostName;
            bAppendMode = defaultAppendMode;
            nDebugLevel = defaultDebugLevel;
            sApiKey = defaultApiKey;
            sServerID = defaultServerID;
            sTokenVersion = defaultTokenVersion;
            bFailOver = failOver;
            sFailOverPortNumber = Integer.toString(failOverPortNumber);
            sFailOverHostName = failOverHostName;
            nMaxFailOver = maxFailOver;
            nFailOverTime = failOverTime;
        }

        try {
            if (debugMode) {
                init(getConfigDirPath() + configFileName);
            }
        } catch (Exception x) {
        }
    }

    /**
     * Like the no-arg constructor, this resets these four static fields and nulls the API key only
     * until a file was read. If parsing already happened, init skips the new file, so the values
     * parsed earlier remain.
     */
    public SsoConfig(String configFilePath) {

        if (!configFileRead) {
            nPort = defaultPortNumber;
            sHost = defaultHostName;
            bAppendMode = defaultAppendMode;
            nDebugLevel = defaultDebugLevel;
            sApiKey = null;
        }

        if (debugMode) {
            System.err.println("SSO: Explained Mode");
        }

        try {
            if (debugMode) {
                init(configFilePath + File.separator
                        + configFileName);
            }
        } catch (Exception x) {
            if (debugMode) {
                System.err.println("SSO: Default Configuration Used");
            }
        }

    }

    /**
     * These are static fields, so every existing and future instance sees these values.
     * configFileRead is not changed.
     */
    public SsoConfig(int nPort, String sHost, boolean bAppendMode,
            int nDebugLevel) {

        SsoConfig.nPort = nPort;
        SsoConfig.sHost = sHost;
        SsoConfig.bAppendMode = bAppendMode;
        SsoConfig.nDebugLevel = nDebugLevel;
        SsoConfig.sApiKey = null;

    }

    /*
     * initialize the object to read the config file
     * */
    public void init(String confFileName) throws FileNotFoundException,
            IOException {
        // Reads whitespace-separated "key value" lines. Keys match case-insensitively, and only
        // the first value token is used. Lines that are blank, start with '#', or have no value
        // are skipped. Unknown keys are ignored. A non-numeric number throws NumberFormatException
        // out of init. Keys read before that point stay applied and configFileRead stays false.
        StringTokenizer st;
        String line = null, token;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(confFileName)));

            if (!configFileRead && in != null) {
                for (;;) {
                    line = in.readLine();
                    if (line == null) {
                        break;
                    }
                    st = new StringTokenizer(line, " \t\n\r");
                    if (st.hasMoreTokens() == false) {
                        continue;
                    } else {
                        // The keys are ASCII, so lowercasing with this locale still matches the
                        // literals below.
                        token = st.nextToken().toLowerCase(Locale.KOREA);
                        if ((token.length() > 0 && token.charAt(0) == '#')
                                || (st.hasMoreTokens() == false)) {
                            continue;
                        }

                        if (token.equals("portnumber")) {
                            setPortNumber(st.nextToken());
                        } else if (token.equals("hostname")) {
                            setHostName(st.nextToken());
                        } else if (token.equals("appendmode")) {
                            setAppendMode(st.nextToken());
                        } else if (token.equals("debuglevel")) {
                            setDebugLevel(st.nextToken());
                        } else if (token.equals("apikey")) {
                            setApiKey(st.nextToken());
                        } else if (token.equals("serverid")) {
                            setServerID(st.nextToken());
                        } else if (token.equals("tokenversion")) {
                            setTokenVersion(st.nextToken());
                        } else if (token.equals("failover")) {
                            setFailOver(st.nextToken());
                        } else if (token.equals("failoverhostname")) {
                            setFailOverHostName(st.nextToken());
                        } else if (token.equals("failoverportnumber")) {
                            setFailOverPortNumber(st.nextToken());
                        } else if (token.equals("maxfailover")) {
                            setMaxFailOver(st.nextToken());
                        } else if (token.equals("emergencyerrorcode")) {
                            setEmergencyErrorCode(st.nextToken());
                        } else if (token.equals("failovertime")) {
                            setFailOverTime(st.nextToken());
                        }

                    }
                }
                // Set only after the whole file parsed without an exception. A failed read can be
                // retried.
                configFileRead = true;
                in.close();
            }
        } finally {
            if (in != null) {
                // This second close runs after the one above on success; closing an already closed
                // reader has no further effect.
                in.close();
            }
        }
    }

    /*
     * get accessor(get) methods
     * @return an int, the port number of SSO server
     * */
    public int getPortNumber() {
        // The main port is returned only when failover is on, mainTimeOut is set, timeValidate
        // accepts it and a main port was set. Example: failOverTime 5 and mainTimeOut 10:00:00Z
        // give mainPortNumber at 10:03 and nPort at 10:06.
        if (getFailOver()) {
            if (!"".equals(mainTimeOut)) {
                if (SsoUtil.timeValidate(mainTimeOut, getFailOverTime())) {
                    if (mainPortNumber != -1) {
                        return mainPortNumber;
                    } else {
                        return nPort;
                    }
                } else {
                    return nPort;
                }
            } else {
                return nPort;
            }
        } else {
            return nPort;
        }
    }

    /*
     * return a String, the hostname of SSO server
     * */
    public String getHostName() {
        // The same rule as getPortNumber. An empty mainHostName falls back to sHost.
        if (getFailOver()) {
            if (!"".equals(mainTimeOut)) {
                if (SsoUtil.timeValidate(mainTimeOut, getFailOverTime())) {
                    if (!"".equals(mainHostName)) {
                        return mainHostName;
                    } else {
                        return sHost;
                    }
                } else {
                    return sHost;
                }
            } else {
                return sHost;
            }
        } else {
            return sHost;
        }
    }

    /*
     * @return a boolean, indicate Append Mode
     * */
    public boolean getAppendMode() {
        return bAppendMode;
    }

    /*
     * @return an int, indicate Debug Level
     * */
    public int getDebugLevel() {
        return nDebugLevel;
    }

    /*
     * @return a boolean value to indicate Debug Mode
     * */
    public boolean getDebugMode() {
        return debugMode;
    }

    /*
     * @return a String, indicate apiKey
     * */
    public String getApiKey() {
        return sApiKey;
    }

    /*
     * @return a String, indicate serverID
     * */
    public String getServerID() {
        return sServerID;
    }

    /*
     * @return a String, indicate tokenVersion, Default is "23"
     * */
    public String getTokenVersion() {
        return sTokenVersion;
    }

    /*
     * @return a boolean, indicate failOver using boolean
     * */
    public boolean getFailOver() {
        return bFailOver;
    }

    /*
     * @return a String, indicate failOverPortNumber
     * */
    public String getFailOverPortNumber() {
        return sFailOverPortNumber;
    }

    /*
     * @return a String, the hostname of failOverHost
     * */
    public String getFailOverHostName() {
        return sFailOverHostName;
    }

    /*
     * @return an int, indicate maxFailOver
     * */
    public int getMaxFailOver() {
        return nMaxFailOver;
    }

    /*
     * @return an String, indicate EmergencyErrorCode
     * */
    public String getEmergencyErrorCode() {
        return sEmergencyErrorCode;
    }

    /*
     * @return an int, indicate failOverTime
     * */
    public int getFailOverTime() {
        return nFailOverTime;
    }

    /*
     * set accessor(set) methods
     * @param an int, the port of SSOServer
     * */
    public void setPortNumber(int PortNumber) {
        nPort = PortNumber;
    }

    /**
     * Integer.parseInt throws NumberFormatException on non-numeric text. No range check is done.
     */
    public void setPortNumber(String PortNumber) {
        if (PortNumber == null) {
            throw new IllegalArgumentException();
        } else {
            nPort = Integer.parseInt(PortNumber);
        }
    }

    /*
     * @param a string,host name of the SSO server
     * @throws IllegalArgumentException if HostName is null.
     * */
    public void setHostName(String HostName) {
        if (HostName == null) {
            throw new IllegalArgumentException();
        } else {
            sHost = HostName;
        }
    }

    /*
     * @param a boolean, indicate Append Mode.
     * */
    public void setAppendMode(boolean AppendMode) {
        bAppendMode = AppendMode;
    }

    public void setAppendMode(String AppendMode) {
        if (AppendMode == null) {
            throw new IllegalArgumentException();
        } else {
            // Any value other than "true", in any case, gives false; for example "yes" or "1".
            if (AppendMode.toLowerCase(Locale.KOREA).equals("true")) {
                bAppendMode = true;
            } else {
                bAppendMode = false;
            }
        }
    }

    /*
     * @param an int, the debug level
     * */
    public void setDebugLevel(int DebugLevel) {
        nDebugLevel = DebugLevel;
    }

    public void setDebugLevel(String DebugLevel) {
        if (DebugLevel == null) {
            throw new IllegalArgumentException();
        } else {
            nDebugLevel = Integer.parseInt(DebugLevel);
        }
    }

    /*
     * @param a string, ApiKey
     * */
    public void setApiKey(String ApiKey) {
        if (ApiKey == null) {
            throw new IllegalArgumentException();
        } else {
            sApiKey = ApiKey;
        }
    }

    /*
     * @param a string, ServerID
     * */
    public void setServerID(String ServerID) {
        if (ServerID == null) {
            throw new IllegalArgumentException();
        } else {
            sServerID = ServerID;
        }
    }

    /*
     * @param a string, TokenVersion
     * */
    public void setTokenVersion(String TokenVersion) {
        if (TokenVersion == null) {
            throw new IllegalArgumentException();
        } else {
            sTokenVersion = TokenVersion;
        }
    }

    /*
     * @param a string, indicate failOver using "true" or other.
     * */
    public void setFailOver(String FailOver) {
        if (FailOver == null) {
            throw new IllegalArgumentException();
        } else {
            if (FailOver.toLowerCase(Locale.KOREA).equals("true")) {
                bFailOver = true;
            } else {
                bFailOver = false;
            }
        }
    }

    /*
     * @param a string, the port of FailOverServer
     * @throws IllegalArgumentException if FailOverPortNumber is null.
     * */
    public void setFailOverPortNumber(String FailOverPortNumber) {
        if (FailOverPortNumber == null) {
            throw new IllegalArgumentException();
        } else {
            sFailOverPortNumber = FailOverPortNumber;
        }
    }

    /*
     * @param a string, host name of the FailOverServer
     * @throws IllegalArgumentException if failOverHostName is null.
     * */
    public void setFailOverHostName(String FailOverHostName) {
        if (FailOverHostName == null) {
            throw new IllegalArgumentException();
        } else {
            sFailOverHostName = FailOverHostName;
        }
    }

    /*
     * @param a string, the maxFailOver number
     * @throws IllegalArgumentException if MaxFailOver is null.
     * */
    public void setMaxFailOver(String MaxFailOver) {
        if (MaxFailOver == null) {
            throw new IllegalArgumentException();
        } else {
            nMaxFailOver = Integer.parseInt(MaxFailOver);
        }
    }

    /*
     * @param a string, indicate EmergencyErrorCode
     * */
    public void setEmergencyErrorCode(String EmergencyErrorCode) {
        if (EmergencyErrorCode == null) {
            throw new IllegalArgumentException();
        } else {
            sEmergencyErrorCode = EmergencyErrorCode;
        }
    }

    /*
     * @param a string, indicate failOverTime in minutes
     * @throws IllegalArgumentException if FailOverTime is null.
     * */
    public void setFailOverTime(String FailOverTime) {
        if (FailOverTime == null) {
            throw new IllegalArgumentException();
        } else {
            nFailOverTime = Integer.parseInt(FailOverTime);
        }
    }

    /**
     * The main server fields are static and shared by all instances. They are read by getHostName
     * and getPortNumber.
     */
    public static String getMainHostName() {
        return mainHostName;
    }

    public static void setMainHostName(String mainHostName) {
        SsoConfig.mainHostName = mainHostName;
    }

    public static int getMainPortNumber() {
        return mainPortNumber;
    }

    public static void setMainPortNumber(int mainPortNumber) {
        SsoConfig.mainPortNumber = mainPortNumber;
    }

    public static String getMainTimeOut() {
        return mainTimeOut;
    }

    /**
     * Must use the SsoUtil.DATE_TIME_FORMAT pattern. An empty string turns off the main-server
     * override.
     */
    public static void setMainTimeOut(String mainTimeOut) {
        SsoConfig.mainTimeOut = mainTimeOut;
    }

    /*
     * @return String "x.x.x" format version.
     * */
    public String getVersion() {
        return version;
    }

    /**
     * Prefers ~/XecureConf/ when sso.conf exists there. Otherwise it uses the
     * SOLVILIX_CONF_PATH system property, not the environment variable. If that property is
     * unset, the path begins with "null" and the read fails.
     */
    private String getConfigDirPath() {
        String userHome = System.getProperty("user.home");
        String configPath = userHome + File.separator + configDir + File.separator;

        boolean isRealFile = checkRealFile(configPath, configFileName);

        if (!isRealFile) {
            configPath = System.getProperty("SOLVILIX_CONF_PATH") + File.separator;
        }
        
        return configPath;
    }

    private boolean checkRealFile(String filePath, String fileName) {
        if (!filePath.equals("") && !fileName.equals("")) {
            File file = new File(filePath, fileName);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the platform's environment listing and returns the text after "solvilix_conf_path"
     * plus one character (the '='). The name matches in any case; the value is kept as written.
     * Example: "SOLVILIX_CONF_PATH=/Opt/Conf" gives "/Opt/Conf". Returns null when no line
     * matches or the command fails.
     */
    public String getConfigPath() {
        //get command
        String cmd = null;
        String os = null;

        //parsed line string for result
        String line;

        //environment variable to be found
        String envName = "solvilix_conf_path";

        os = System.getProperty("os.name").toLowerCase();
        if (os.startsWith("windows")) {
            cmd = "cmd /c SET";
        } else {
            // unix environment
            cmd = "env";
        }

        Process p = null;
        try {
            //make a new process for env on the system
            p = Runtime.getRuntime().exec(cmd);

            InputStreamReader isr = new InputStreamReader(p.getInputStream());
            BufferedReader commandResult = new BufferedReader(isr);

            while ((line = commandResult.readLine()) != null) {

                String lowerLine = line.toLowerCase();

                // The first line containing the name anywhere matches, including longer variable
                // names that contain it.
                if (lowerLine.indexOf(envName) > -1) {

                    return line.substring(lowerLine.indexOf(envName) + envName.length() + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                // Ends the command and closes its streams, also after an early return.
                p.destroy();
            }
        }
        return null;
    }
}
