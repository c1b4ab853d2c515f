/*
 * Stores a set of weekly lesson rules and their lookup by weekday and class slot. Rules come in
 * through the string constructor, addRule or putRule. They are read back by position with getRule
 * or by slot with getRuleAt, and removeRuleAt deletes one. Every mutator updates the six parallel
 * lists and ruleMapper together, so index i means the same rule everywhere. The join methods write
 * each list back to text that the string constructor can parse again. ruleMapper has exactly eight
 * weekday lists, so any weekday outside 0 to 7 throws IndexOutOfBoundsException.
 */
package com.sollerix.course.android.entity;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps rules as parallel lists: startWeeks, weekCounts, weekIntervals, weekdays, classSeqs and
 * places.
 * Index i across all six lists is one rule. ruleMapper[weekday][classSeq] holds that rule index,
 * or -1 when the slot is empty.
 */
public final class ScheduleRuleCombineEntity {
    
    /**
     * The startWeeks, weekCounts, weekIntervals and weekdays lists come from their field
     * initializers, which run before this body. places and ruleMapper exist only because this
     * constructor assigns them.
     */
    public ScheduleRuleCombineEntity() {
        classSeqs = new ArrayList();
        places = new ArrayList();
        // The 8 here is just an initial capacity. The loop below adds the eight weekday lists that
        // ruleMapper.get(weekday) depends on.
        ruleMapper = new ArrayList<ArrayList<Integer> >(8);
        
        for (int i = 0; i < 8; i++) {
            ruleMapper.add(new ArrayList<Integer>());
        }
    }
    
    /**
     * The texts are expected in the form the join methods produce. For example, "3;5;" splits to
     * ["3","5"] because split drops trailing empty strings, which gives two rules.
     */
    public ScheduleRuleCombineEntity(String start_weeks, String week_counts, String week_intervals, String weekdays,
                String class_seqs, String place_texts) {
        classSeqs = new ArrayList();
        places = new ArrayList();
        ruleMapper = new ArrayList<ArrayList<Integer> > (8);
        
        for (int i = 0; i < 8; i++) {
            ruleMapper.add(new ArrayList<Integer>());
        }
        
        String[] rules_start_weeks_texts = start_weeks.split(";");
        // An empty start_weeks string such as "" gives [""] after split, so the object stays with no
        // rules. The other strings are not parsed in that case.
        if (rules_start_weeks_texts[0].length() == 0) return ;

        String[] rules_week_counts_texts = week_counts.split(";");
        String[] rules_week_intervals_texts = week_intervals.split(";");
        String[] rules_weekdays_texts = weekdays.split(";");
        String[] rules_class_seqs_texts = class_seqs.split(";");
        // rules_places can come out shorter than start_weeks because trailing empty entries vanish
        // on split. For example, "Room1;;" gives only ["Room1"], so the loop pads each missing
        // place with " ".
        String[] rules_places = place_texts.split(";");
        
        // Every list except places must have at least as many ';'-separated entries as start_weeks.
        // A shorter list, or a non-numeric entry, throws.
        for (int i = 0; i < rules_start_weeks_texts.length; i++) {
            // weekday is parsed first because it selects the ruleMapper list. A value outside 0 to
            // 7 throws at ruleMapper.get below.
            int weekday = Integer.valueOf(rules_weekdays_texts[i]);
            int class_seq = Integer.valueOf(rules_class_seqs_texts[i]);
            
            this.startWeeks.add(Integer.valueOf(rules_start_weeks_texts[i]));
            this.weekCounts.add(Integer.valueOf(rules_week_counts_texts[i]));
            this.weekIntervals.add(Integer.valueOf(rules_week_intervals_texts[i]));
            this.weekdays.add(Integer.valueOf(weekday));
            this.classSeqs.add(Integer.valueOf(class_seq));
            if (i < rules_places.length) {
                this.places.add(rules_places[i]);
            }
            else {
                this.places.add(" ");
            }
            
            // Pads the weekday list with -1 until it reaches index class_seq. For example, an
            // empty list and class_seq 2 give 2 - 0 + 1 = 3 additions, [-1,-1,-1], and index 2 is
            // then set to i. If the list is already long enough, the count is zero or less and
            // nothing is added.
            int append_num = class_seq - ruleMapper.get(weekday).size() + 1;
            for (int j = 0; j < append_num; j++) {
                ruleMapper.get(weekday).add(-1);
            }
            
            // If two rules share a weekday and class_seq, the later one overwrites this slot. Both
            // stay in the lists, but getRuleAt finds only the later one.
            ruleMapper.get(weekday).set(class_seq, i);
        }
    }
    
    /**
     * These are raw lists holding Integer values, and places holds Strings, which is why every
     * read casts.
     */
    private List startWeeks = new ArrayList();
    private List weekCounts =  new ArrayList();
    private List weekIntervals = new ArrayList();
    private List weekdays = new ArrayList();
    private List classSeqs =  new ArrayList();
    private List places;
    private List<ArrayList<Integer>> ruleMapper;
    
    /**
     * Returns the earliest start week over all rules, and -1 when there are no rules.
     */
    public int getEarliestRuleStart(){
        // For example, start weeks [5,2,9] return 2.
        int earliest = Integer.MAX_VALUE;
        
        if (startWeeks.size() == 0) {
            return -1;
        }
        
        for (int i = 0; i < startWeeks.size(); i++) {
            if ((Integer) startWeeks.get(i) < earliest) {
                earliest = (Integer) startWeeks.get(i);
            }
        }
        
        return earliest;
    }
    
    /**
     * An index outside 0 to size-1 gives null. The result is a new ScheduleRule built from the
     * lists, so editing it changes nothing here until it is passed back through putRule.
     */
    public ScheduleRule getRule(int index) {
        if (index < 0 || index >= startWeeks.size()) {
            return null;
        }
        
        return new ScheduleRule((Integer) startWeeks.get(index), 
         (Integer) weekCounts.get(index), (Integer) (weekIntervals.get(index)), 
                (Integer) weekdays.get(index),
                (Integer) classSeqs.get(index), (String) places.get(index));
    }
    
    /**
     * weekDay must be 0 to 7, or ruleMapper.get throws before any check runs. A classSeq past the
     * end of the list logs a warning and returns null, and so does an empty -1 slot. A negative
     * classSeq passes the size test and throws at get.
     */
    public ScheduleRule getRuleAt(int weekDay, int classSeq) {
        ScheduleRule rule = null;
        
        if (ruleMapper.get(weekDay) != null && ruleMapper.get(weekDay).size() > classSeq) {
        	
        	Log.v("Entity.ScheduleRuleCombineEntity", "getRuleAtSpecifiedDayAndSeq(int weekDay = " + weekDay + ", int classSeq = " + classSeq);
        	Log.v("Entity.ScheduleRuleCombineEntity", "ruleMapper[" + weekDay + "].size = " + ruleMapper.get(weekDay).size()); 
        	
            if (ruleMapper.get(weekDay).get(classSeq) != null) {
                int rule_idx = ruleMapper.get(weekDay).get(classSeq);
                
                Log.v("Entity.ScheduleRuleCombineEntity", "ruleMapper mapping to rule idx = " + rule_idx);
                
                if (rule_idx != -1) {
                    rule = new ScheduleRule(
                    (Integer) startWeeks.get(rule_idx), (Integer) (weekCounts.get(rule_idx)), (Integer) (weekIntervals.get(rule_idx)), 
                    (Integer) weekdays.get(rule_idx),
                    (Integer) classSeqs.get(rule_idx), (String) places.get(rule_idx));
                }
            }
            else {
              Log.w("Entity.ScheduleRuleCombineEntity", "ruleMapper[" + weekDay + "][" + classSeq + "] = NULL" );
            }
        }
        else {
          Log.w("Entity.ScheduleRuleCombineEntity", "ruleMapper[" + weekDay + "][" + classSeq + "] : Out of Bound. " +
          		"Current Bound = " + weekDay + ", " + classSeq); 
        }
        
        return rule;
    }
    
    /**
     * Each list receives the matching getter, and the ScheduleRule built by getRule reads them back
     * in the same positions.
     */
    public void addRule(ScheduleRule rule) {
        startWeeks.add(rule.getStartWeek());
        weekCounts.add(rule.getWeekCount());
        weekIntervals.add(rule.getWeekInterval());
        weekdays.add(rule.getWeekday());
        classSeqs.add(rule.getClassSeq());
        places.add(rule.getDescription());
        
        // This uses the same padding as the string constructor. addRule always appends a new rule,
        // even when the slot already points to one; putRule overwrites the existing rule instead.
        int append_num = rule.getClassSeq() - ruleMapper.get(rule.getWeekday()).size() + 1;
        for (int i = 0; i < append_num; i++) {
            ruleMapper.get(rule.getWeekday()).add(-1);
        }        
        
        // The rule just appended sits at the last position, so its index is size - 1.
        ruleMapper.get(rule.getWeekday()).set(rule.getClassSeq(), startWeeks.size() - 1);
    }
    
    /**
     * Computes startWeeks + (weekCounts-1)*weekIntervals for each rule and returns the maximum.
     * For example 3 + (5-1)*2 = 11. It returns -1 when there are no rules. Because latest starts
     * at 0, a result of 0 or below across non-empty rules comes back as 0.
     */
    public int getLatestRuleEnd() {
        int latest = 0;
        
        if (startWeeks.size() == 0) {
            return -1;
        }
        
        for (int i = 0; i < startWeeks.size(); i++) {
            if ((((Integer) startWeeks.get(i)) + (((Integer) weekCounts.get(i)) - 1) * (((Integer) weekIntervals.get(i)))) > latest) {
          	  latest = ((Integer) startWeeks.get(i)) + (((Integer) weekCounts.get(i)) - 1) * (((Integer) weekIntervals.get(i)));
            }
        }
        
        return latest;
    }
    
    /**
     * Returns the position of the removed rule, or -1 when the slot is empty or lies past the end
     * of the weekday list. weekDay must be 0 to 7.
     */
    public int removeRuleAt(int weekDay, int classSeq) {
        int deleted_rule_idx = -1;
        
        if (ruleMapper.get(weekDay) != null && ruleMapper.get(weekDay).size() > classSeq) {
            if (ruleMapper.get(weekDay).get(classSeq) != null) {
                int rule_idx = ruleMapper.get(weekDay).get(classSeq);
                
                if (rule_idx != -1) {
                    // rule_idx is a primitive int, so remove(int) removes by position, not by
                    // Integer value. All six lists shrink at the same index.
                    startWeeks.remove(rule_idx);
                    weekCounts.remove(rule_idx);
                    weekIntervals.remove(rule_idx);
                    weekdays.remove(rule_idx);
                    places.remove(rule_idx);
                    classSeqs.remove(rule_idx);
                    deleted_rule_idx = rule_idx;
                    // modify ruleMapper
                    
                    for (int i = 0; i < ruleMapper.size(); i++) {
                        for (int j = 0; j < ruleMapper.get(i).size(); j++) {
                            if (ruleMapper.get(i).get(j) == rule_idx) {
                                ruleMapper.get(i).set(j, -1);
                            }
                            else if (ruleMapper.get(i).get(j) > rule_idx){
                                ruleMapper.get(i).set(j, ruleMapper.get(i).get(j) - 1);
                            }
                        }
                    }
                }
            }
        }
        
        return deleted_rule_idx;
    }
    
    /**
     * This count equals the size of each of the six lists, because every mutator changes all six
     * together.
     */
    public int getRuleCount() {
        return startWeeks.size();
    }
    
    /**
     * Each element is followed by ';', the last one included, so [3,5] gives "3;5;". An empty list
     * gives "", which the string constructor reads as no rules.
     */
    public String joinStartWeeks() {
        String result = new String("");

        for (int i = 0; i < startWeeks.size(); i++) {
            result += startWeeks.get(i) + ";";
        }
        
        return result;
    }
    
    public String joinWeekCounts() {
        String result = new String("");
        for (int i = 0; i < weekCounts.size(); i++) {
            result += weekCounts.get(i) + ";";
        }
        
        return result;
    }
    
    public String joinWeekIntervals() {
        String result = new String("");
        for (int i = 0; i < weekIntervals.size(); i++) {
            result += weekIntervals.get(i) + ";";
        }
        
        return result;
    }
    
    public String joinWeekdays() {
        String result = new String("");
        for (int i = 0; i < weekdays.size(); i++) {
            result += weekdays.get(i) + ";";
        }
        
        return result;
    }
    
    public String joinClassSeqs() {
        String result = new String("");
        for (int i = 0; i < classSeqs.size(); i++) {
            result += classSeqs.get(i) + ";";
        }
        
        return result;
    }
    
    /**
     * Because the string constructor splits on ';', a place that contains ';' would come back as
     * two entries.
     */
    public String joinPlaces() {
        String result = new String("");
        for (int i = 0; i < places.size(); i++) {
            result += places.get(i) + ";";
        }
        
        return result;
    }
    
    /**
     * Adds the rule if its slot is empty and otherwise overwrites the rule already mapped there.
     * It returns the rule's index.
     */
    public int putRule(ScheduleRule rule) {
        int rule_idx = -1;
        
        int weekDay = rule.getWeekday();
        int classSeq = rule.getClassSeq();
        
        // The padding runs before the size test, so for any classSeq of 0 or more the test that
        // follows passes.
        int append_num = rule.getClassSeq() - ruleMapper.get(rule.getWeekday()).size() + 1;
        for (int i = 0; i < append_num; i++) {
            ruleMapper.get(rule.getWeekday()).add(-1);
        }
        
        if (ruleMapper.get(weekDay) != null && ruleMapper.get(weekDay).size() > classSeq) {
            if (ruleMapper.get(weekDay).get(classSeq) != null) {
                int rule_idx_in_ruleMapper = ruleMapper.get(weekDay).get(classSeq);
                
                // An empty slot makes the rule go onto the end of all six lists, and the slot is
                // pointed at that new last index.
                if (rule_idx_in_ruleMapper == -1) {
                    // add for this entry
                    startWeeks.add(rule.getStartWeek());
                    weekCounts.add(rule.getWeekCount());
                    weekIntervals.add(rule.getWeekInterval());
                    weekdays.add(rule.getWeekday());
                    classSeqs.add(rule.getClassSeq());
                    places.add(rule.getDescription());
                    ruleMapper.get(rule.getWeekday()).set(rule.getClassSeq(), startWeeks.size() - 1);
                    rule_idx_in_ruleMapper = startWeeks.size() - 1;
                }
                else {
                    // replace
                    startWeeks.set(rule_idx_in_ruleMapper, rule.getStartWeek());
                    // Replacing in place keeps the index unchanged, so no other ruleMapper entry
                    // needs shifting. The weekday and classSeq values written back are the ones
                    // that selected this slot.
                    weekCounts.set(rule_idx_in_ruleMapper, rule.getWeekCount());
                    weekIntervals.set(rule_idx_in_ruleMapper, rule.getWeekInterval());
                    weekdays.set(rule_idx_in_ruleMapper, rule.getWeekday());
                    classSeqs.set(rule_idx_in_ruleMapper, rule.getClassSeq());
                    places.set(rule_idx_in_ruleMapper, rule.getDescription());
                }
                
                rule_idx = rule_idx_in_ruleMapper;
            }
        }
        
        return rule_idx;
    }
}
