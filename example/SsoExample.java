/*
 * Shows how a caller builds one SsoConfig and reads every setting back through its getters. Each
 * label is padded to the same width so the values line up in one column.
 */
import SolviLix.SsoConfig;

/**
 * A caller's use of the library: reads sso.conf from the directory named as the first argument
 * and prints the settings it got, one per line.
 */
public class SsoExample {

    public static void main(String[] args) {
        // With no argument the path is ".", so sso.conf is looked for in the working directory.
        SsoConfig config = new SsoConfig(args.length > 0 ? args[0] : ".");
        System.out.println("hostname           " + config.getHostName());
        System.out.println("portnumber         " + config.getPortNumber());
        System.out.println("appendmode         " + config.getAppendMode());
        System.out.println("debuglevel         " + config.getDebugLevel());
        System.out.println("apikey             " + config.getApiKey());
        System.out.println("serverid           " + config.getServerID());
        System.out.println("tokenversion       " + config.getTokenVersion());
        System.out.println("failover           " + config.getFailOver());
        System.out.println("failoverhostname   " + config.getFailOverHostName());
        System.out.println("failoverportnumber " + config.getFailOverPortNumber());
        System.out.println("maxfailover        " + config.getMaxFailOver());
        System.out.println("failovertime       " + config.getFailOverTime());
        System.out.println("emergencyerrorcode " + config.getEmergencyErrorCode());
        System.out.println("version            " + config.getVersion());
    }
}
