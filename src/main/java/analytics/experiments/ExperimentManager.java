package analytics.experiments;

import android.content.Context;

import connector.AnalyticsSdk;
import inject.Provider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides an interface between an experiment configuration and the Analytics SDK.
 * <p>
 * This class is responsible with enabling new experiments and disabling
 * obsolete ones so that the number of active experiments is always
 * kept within the limits imposed by the Analytics SDK.
 */
public class ExperimentManager {
    /**
     * Provides the shared Analytics SDK component.
     */
    public final Provider<AnalyticsSdk> analyticsProvider;

    /**
     * Provides the name of the origin points to which the analytics provider should refer
     * to and interact with.
     */
    public final String origin;

    /**
     * Allows to query the maximum number of experiments.
     * This is cached after the first query.
     */
    public Integer maxUserProperties;

    /**
     * The context argument is not stored; the instance keeps only the provider, the origin and the
     * lazily fetched limit.
     */
    public ExperimentManager(Context context, Provider<AnalyticsSdk> analyticsProvider, String origin) {
        this.analyticsProvider = analyticsProvider;
        this.origin = origin;
        // Null means the limit has not been asked for yet; getMaxUserProperties fills it on first
        // use.
        this.maxUserProperties = null;
    }

    /**
     * Parses each received experiment map into Experiment objects. If one of the maps cannot be
     * parsed, parsing is interrupted and an exception is thrown.
     *
     * @param experimentMaps - list of string-keyed maps, each describing an experiment
     * @return a List of Experiment objects
     * @throws ExperimentException in case of failing to parse at least one Experiment
     */
    public static List<Experiment> parseExperiments(List<Map<String, String>> experimentMaps)
            throws ExperimentException {
        // All or nothing: the first map that fails aborts the call and no partial list is
        // returned. An empty input gives an empty list.
        List<Experiment> experiments = new ArrayList<>();

        for (Map<String, String> experimentMap : experimentMaps) {
            experiments.add(Experiment.fromMap(experimentMap));
        }

        return experiments;
    }

    /**
     * Applies each of the experiments to the Analytics SDK, by setting them as user properties.
     * Before adding a new experiment, it verifies if the maximum number of accepted parallel
     * experiments is exceeded. If needed, it removes the oldest experiments.
     *
     * @param experiments - List of Experiment objects, the experiments to be added.
     */
    public final void addWithLimit(List<Experiment> experiments) {
        // Works on a local copy, so evictions and additions during the loop are tracked without
        // asking the SDK again. Eviction takes from the head, so experiments go in the order the
        // SDK listed them, and ones added here go last.
        Deque<AnalyticsSdk.UserProperty> activeExperiments = new ArrayDeque<>(getActiveExperiments());
        // Read once per call and cached by the instance.
        int maxUserProperties = getMaxUserProperties();

        for (Experiment experiment : experiments) {
            // First check if more experiments are active than allowed by this Analytics SDK version
            // If yes, then disable some that may be older
            while (activeExperiments.size() >= maxUserProperties) {
                clearExperiment(activeExperiments.pollFirst().name);
            }

            // Enable the new experiment and add it to the list of active experiments
            AnalyticsSdk.UserProperty activeExperiment = experiment.toUserProperty(origin);
            setExperiment(activeExperiment);
            // Appended at the tail, so experiments added in this call are evicted only after all
            // earlier ones.
            activeExperiments.offer(activeExperiment);
        }
    }

    /**
     * Retrieves the list of active experiments from the
     * Analytics SDK
     *
     * @return a list of the active experiments as user properties
     */
    public final List<AnalyticsSdk.UserProperty> getActiveExperiments() {
        // Each call queries the SDK afresh; nothing is cached here.
        return analyticsProvider.get().getUserProperties(origin, "");
    }

    /**
     * Finds the subset of the experiments described by the replacementExperiments that aren't
     * included in the list of activeExperiments.
     * <p>
     * This is needed in order to not reset an experiment that is already enabled.
     *
     * @param replacementExperiments - a List with all the experiments
     *                               that will be present once the collection is updated
     * @param activeExperiments      - names of all the experiments
     *                               that are active before applying the update
     * @return a List containing the subset of experiments that are not already
     * active.
     */
    public final ArrayList<Experiment> filterNewExperiments(List<Experiment> replacementExperiments,
                                                            Set<String> activeExperiments) {
        ArrayList<Experiment> experiments = new ArrayList<>();

        for (Experiment replacementExperiment : replacementExperiments) {
            // Matches by name only, so an active experiment whose other fields changed is not set
            // again. Output keeps the input order.
            if (!activeExperiments.contains(replacementExperiment.getName())) {
                experiments.add(replacementExperiment);
            }
        }

        return experiments;
    }

    /**
     * Finds the list of stale experiments
     *
     * @param activeExperiments      - List of experiments that are active until the
     *                               application of a new set of experiments
     * @param replacementExperiments - names of the experiments that will be enabled once
     *                               the collection is updated
     * @return a list of all the experiments that are
     * active and will not be available in the new collection
     */
    public final ArrayList<AnalyticsSdk.UserProperty> filterStaleExperiments(List<AnalyticsSdk.UserProperty> activeExperiments,
                                                                            Set<String> replacementExperiments) {
        ArrayList<AnalyticsSdk.UserProperty> staleExperiments = new ArrayList<>();

        for (AnalyticsSdk.UserProperty activeExperiment : activeExperiments) {
            // Matches by name only. Output keeps the SDK's order.
            if (!replacementExperiments.contains(activeExperiment.name)) {
                staleExperiments.add(activeExperiment);
            }
        }

        return staleExperiments;
    }

    /**
     * Returns the maximum number of active parallel experiments allowed by the
     * Analytics SDK.
     *
     * @return an integer value for the maximum number of experiments
     */
    public final int getMaxUserProperties() {
        // Only the first call queries the SDK; later limit changes are not seen by this instance.
        if (this.maxUserProperties == null) {
            this.maxUserProperties = analyticsProvider.get().getMaxUserProperties(origin);
        }
        return this.maxUserProperties;
    }

    /**
     * Clears all experiments
     *
     * @throws ExperimentException in case the Analytics SDK is not available
     */
    public void clearAll() throws ExperimentException {
        // Fails before any SDK call if the provider yields null.
        checkAvailable();
        clearExperiments(getActiveExperiments());
    }

    /**
     * Disables the experiment with the provided name
     *
     * @param name - the name of the experiment to be cleared
     */
    public final void clearExperiment(String name) {
        // Clears by name only.
        analyticsProvider.get().clearConditionalUserProperty(name, null, null);
    }

    /**
     * Disables all the given experiments
     */
    public final void clearExperiments(Collection<AnalyticsSdk.UserProperty> experiments) {
        for (AnalyticsSdk.UserProperty experiment : experiments) {
            clearExperiment(experiment.name);
        }
    }

    /**
     * Updates the current list of experiments with a new one and applies them to the
     * Analytics SDK.
     *
     * @param replacementExperiments - list of string-keyed maps,
     *                               where each map describes an experiment
     * @throws ExperimentException in case the Analytics SDK is not available
     *                             or an experiment cannot be parsed
     */
    public void replaceExperiments(List<Map<String, String>> replacementExperiments)
            throws ExperimentException {
        checkAvailable();
        // The availability check runs first, so an unavailable SDK is reported even for a null
        // list. A null list throws an unchecked exception, not ExperimentException.
        if (replacementExperiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }
        // Every map is parsed before the SDK is touched, so a parse failure leaves the active
        // experiments unchanged.
        applyExperiments(parseExperiments(replacementExperiments));
    }

    /**
     * Applies the given experiments to the Analytics SDK.
     * <p>
     * This is done by enabling new experiments, and removing stale ones.
     *
     * @param experiments - a list of experiments that shall be enabled once the update is finished
     * @throws ExperimentException in case the Analytics SDK is not available
     */
    public final void applyExperiments(List<Experiment> experiments) throws ExperimentException {
        // An empty list means "no experiments": everything active under origin is cleared.
        if (experiments.isEmpty()) {
            // Disable all active experiments
            clearAll();
            return;
        }

        // Read the names of the experiments that will be active
        // once the update is finished
        Set<String> replacementExperiments = new HashSet<>();
        for (Experiment experiment : experiments)
            replacementExperiments.add(experiment.getName());

        // Retrieve active experiments from the Analytics SDK
        // and extract their names
        List<AnalyticsSdk.UserProperty> activeExperiments = getActiveExperiments();
        // Names are taken before anything is cleared, so the new-experiment filter below compares
        // against the state at the start of the update.
        Set<String> activeExperimentNames = new HashSet<>();
        for (AnalyticsSdk.UserProperty activeExperiment : activeExperiments)
            activeExperimentNames.add(activeExperiment.name);

        // Disable obsolete experiments
        clearExperiments(filterStaleExperiments(activeExperiments, replacementExperiments));

        // Enable new experiments
        addWithLimit(filterNewExperiments(experiments, activeExperimentNames));
    }

    /**
     * Check if the SDK is available.
     *
     * @throws ExperimentException in case the Analytics SDK provider returns null
     */
    public final void checkAvailable() throws ExperimentException {
        // Calls get() each time; a null result is the only condition that fails here.
        if (analyticsProvider.get() == null) {
            throw new ExperimentException("The Analytics SDK is not available. Please check that " +
                    "the Analytics SDK is included in your app dependencies.");
        }
    }

    /**
     * Enables the given experiment in the Analytics SDK.
     *
     * @param experiment - the experiment to be enabled
     */
    public final void setExperiment(AnalyticsSdk.UserProperty experiment) {
        analyticsProvider.get().setUserProperty(experiment);
    }

}
