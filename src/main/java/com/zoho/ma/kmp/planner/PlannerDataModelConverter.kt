/*
 * Converts planner response objects, as parsed from the server, into the planner data-model
 * classes that the rest of the module works with. Each `get` overload takes one response type and
 * returns the matching model, and Kotlin picks the overload from the argument's static type. Most
 * overloads unwrap a container such as `planner`, `reports` or `countData` and copy its fields
 * across one to one. The class holds no fields, so calls share no state and can be made in any
 * order. Only the budget and activity converters compute anything: one flattens nested activities,
 * the other derives an over-budget flag.
 */
package com.zoho.ma.kmp.planner

import com.zoho.ma.kmp.planner.Budget.datamodel.ChannelDetail
import com.zoho.ma.kmp.planner.Budget.responsemodel.BudgetExpenseDistributionObject
import com.zoho.ma.kmp.planner.Budget.responsemodel.BudgetResponseObject
import com.zoho.ma.kmp.planner.datamodel.Activity
import com.zoho.ma.kmp.planner.datamodel.ActivityStatus
import com.zoho.ma.kmp.planner.datamodel.Budget
import com.zoho.ma.kmp.planner.datamodel.BudgetAnalytics
import com.zoho.ma.kmp.planner.datamodel.BudgetDetail
import com.zoho.ma.kmp.planner.datamodel.BudgetExpenseDistribution
import com.zoho.ma.kmp.planner.datamodel.BudgetSplit
import com.zoho.ma.kmp.planner.datamodel.ConsolidatedActivityStatus
import com.zoho.ma.kmp.planner.datamodel.ExpenseDetail
import com.zoho.ma.kmp.planner.datamodel.ExpenseSplit
import com.zoho.ma.kmp.planner.datamodel.GoalReport
import com.zoho.ma.kmp.planner.datamodel.HomeCurrencyDetail
import com.zoho.ma.kmp.planner.datamodel.PlannerActivities
import com.zoho.ma.kmp.planner.datamodel.PlannerChannelWiseROIReport
import com.zoho.ma.kmp.planner.datamodel.PlannerChannelWiseRoi
import com.zoho.ma.kmp.planner.datamodel.PlannerConversionFunnel
import com.zoho.ma.kmp.planner.datamodel.PlannerConversionFunnelReport
import com.zoho.ma.kmp.planner.datamodel.PlannerDetail
import com.zoho.ma.kmp.planner.datamodel.PlannerLicenseBreachDetails
import com.zoho.ma.kmp.planner.datamodel.PlannerList
import com.zoho.ma.kmp.planner.datamodel.PlannerLocationStats
import com.zoho.ma.kmp.planner.datamodel.PlannerLocationStatsReport
import com.zoho.ma.kmp.planner.datamodel.PlannerReportAnalytics
import com.zoho.ma.kmp.planner.datamodel.PlannerStatusList
import com.zoho.ma.kmp.planner.datamodel.PlannerTask
import com.zoho.ma.kmp.planner.datamodel.PlannerType
import com.zoho.ma.kmp.planner.datamodel.PlannerWebsiteVisit
import com.zoho.ma.kmp.planner.datamodel.PlannerWebsiteVisitsReport
import com.zoho.ma.kmp.planner.datamodel.RevenueAndDealsStats
import com.zoho.ma.kmp.planner.datamodel.User
import com.zoho.ma.kmp.planner.responsemodel.ConsolidatedActivityResponseObject
import com.zoho.ma.kmp.planner.responsemodel.HomeCurrencyDetailResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerChannelWiseROIResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerConversionFunnelReportResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerDetailResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerListObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerListResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerLocationStatsResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerReportAnalyticsResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerStatusResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerTypesResponseObject
import com.zoho.ma.kmp.planner.responsemodel.PlannerWebsiteVisitsResponseObject
import com.zoho.ma.kmp.planner.responsemodel.RevenueAndDealsStatsResponseObject

/**
 * Holds no state, so one instance can serve every conversion, and a caller may also create a new
 * one per call.
 */
class PlannerDataModelConverter {

    /**
     * Copies the fields of the nested `homeCurrencyDetails` object into the constructor's
     * parameters by position, not by name. Reordering either this list or the constructor's
     * parameters would silently swap values of the same type. For example, `currencyName`,
     * `currencySymbol` and `currencyCode` could trade places if they are all strings.
     */
    fun get(homeCurrencyResponseObject: HomeCurrencyDetailResponseObject): HomeCurrencyDetail {
        return HomeCurrencyDetail(
            homeCurrencyResponseObject.homeCurrencyDetails.createdTime,
            homeCurrencyResponseObject.homeCurrencyDetails.isHomeCurrency,
            homeCurrencyResponseObject.homeCurrencyDetails.isActive,
            homeCurrencyResponseObject.homeCurrencyDetails.currencyName,
            homeCurrencyResponseObject.homeCurrencyDetails.exchangeRate,
            homeCurrencyResponseObject.homeCurrencyDetails.currencySymbol,
            homeCurrencyResponseObject.homeCurrencyDetails.historyID,
            homeCurrencyResponseObject.homeCurrencyDetails.currencyCode,
            homeCurrencyResponseObject.homeCurrencyDetails.countryCode,
            homeCurrencyResponseObject.homeCurrencyDetails.lastUpdatedBy,
            homeCurrencyResponseObject.homeCurrencyDetails.modifiedTime,
            homeCurrencyResponseObject.homeCurrencyDetails.countryName,
            homeCurrencyResponseObject.homeCurrencyDetails.currencyID
        )
    }

    /**
     * Maps each entry of `planner.plannerTypeObjects` to a `PlannerType`, keeping the list's
     * order. An empty list gives an empty result.
     */
    fun get(plannerTypesResponseObject: PlannerTypesResponseObject): List<PlannerType> {
      return plannerTypesResponseObject.planner.plannerTypeObjects.map {
          PlannerType(
              plannerType = it.plannerType,
              plannerTypeId = it.plannerTypeId
          )
      }
    }

    /**
     * Delegates each planner in the list to the `PlannerListObject` overload below, so a change to
     * how one planner is converted applies to every list conversion. The order of the list is
     * kept.
     */
    fun get(plannerList: PlannerListResponseObject): List<PlannerList> {
      return plannerList.planners.map {
          get(it)
      }
    }

    /**
     * Copies most fields unchanged. The raw `status` and `visitorType` values are passed through
     * `getEnumFor`, so the result holds those enum types instead of the raw response values.
     */
    fun get(plannerListObject: PlannerListObject): PlannerList {
        return PlannerList(
            plannerId = plannerListObject.plannerId,
            createdTime = plannerListObject.createdTime,
            isCrmIntegrated = plannerListObject.isCrmIntegrated,
            modifiedTime = plannerListObject.modifiedTime,
            plannerName = plannerListObject.plannerName,
            plannerType = plannerListObject.plannerType,
            modifiedBy = plannerListObject.modifiedBy,
            createdBy = plannerListObject.createdBy,
            userName = plannerListObject.userName,
            status = PlannerStatus.getEnumFor(plannerListObject.status),
            visitorType = PlannerVisitorType.getEnumFor(plannerListObject.visitorType)
        )
    }


    /**
     * Reads every field from the nested `planner` object. `licenseBreachDetails` is wrapped in a
     * new `PlannerLicenseBreachDetails` that keeps only `breachStatus`. Unlike the list conversion
     * above, `status` is copied raw here, and only `visitorType` goes through `getEnumFor`.
     */
    fun get(plannerDetailResponseObject: PlannerDetailResponseObject): PlannerDetail {
        return PlannerDetail(
            endDate = plannerDetailResponseObject.planner.endDate,
            createdTime = plannerDetailResponseObject.planner.createdTime,
            plannerName = plannerDetailResponseObject.planner.plannerName,
            aim = plannerDetailResponseObject.planner.aim,
            userName = plannerDetailResponseObject.planner.userName,
            budgetFormatted = plannerDetailResponseObject.planner.budgetFormatted,
            createdBy = plannerDetailResponseObject.planner.createdBy,
            dataCollectionStartDate = plannerDetailResponseObject.planner.dataCollectionStartDate,
            plannerId = plannerDetailResponseObject.planner.plannerId,
            isCrmIntegrated = plannerDetailResponseObject.planner.isCrmIntegrated,
            modifiedTime = plannerDetailResponseObject.planner.modifiedTime,
            activityCount = plannerDetailResponseObject.planner.activityCount,
            licenseBreachDetails = PlannerLicenseBreachDetails(plannerDetailResponseObject.planner.licenseBreachDetails.breachStatus),
            dayPlan = plannerDetailResponseObject.planner.dayPlan,
            plannerType = plannerDetailResponseObject.planner.plannerType,
            modifiedBy = plannerDetailResponseObject.planner.modifiedBy,
            currency = plannerDetailResponseObject.planner.currency,
            budget = plannerDetailResponseObject.planner.budget,
            status = plannerDetailResponseObject.planner.status,
            startDate = plannerDetailResponseObject.planner.startDate,
            visitorType = PlannerVisitorType.getEnumFor(plannerDetailResponseObject.planner.visitorType)
        )
    }

    /**
     * Converts the statuses under `activity.status`, keeping their order. The `position` field is
     * copied and not used to re-sort the list.
     */
    fun get(plannerStatusResponseObject: PlannerStatusResponseObject): List<PlannerStatusList> {
       return plannerStatusResponseObject.activity.status.map {
              PlannerStatusList(
                iconIdentifier = it.iconIdentifier,
                statusId = it.statusId,
                isCustom = it.isCustom,
                position = it.position,
                status = it.status
              )
       }
    }

    /**
     * Flattens four levels of nesting into one flat list of `Activity`, walking the levels depth
     * first so the source order is kept. A null at any level skips just that branch rather than
     * failing. For example, if `activity` itself is null the result is an empty
     * `PlannerActivities`, and if one group has null `activities` only that group's entries are
     * missing.
     */
    fun get(plannersResponse: PlannerResponseObject): PlannerActivities {
        // Collects the flattened activities while the nested loops below run, and is handed to
        // `PlannerActivities` once every level has been walked.
        val activities = mutableListOf<Activity>()
        // Each safe call (`?.`) at this level and the three below lets that level be null.
        // `forEach` on an empty list adds nothing.
        plannersResponse.activity?.plannerActivities?.forEach { activityObject ->
            activityObject.activities?.forEach { activity ->
                activity.activities?.forEach { activityDetails ->
                    activityDetails.activities?.forEach {  details ->
                        activities.add(
                            Activity(
                            expenseCurrency = details.expenseCurrency,
                            expenseFormatted = details.expenseFormatted,
                            description = details.description,
                            budgetFormatted = details.budgetFormatted,
                            priority = details.priority,
                            activityGroupType = details.activityGroupType,
                            expense = details.expense,
                            statusId = details.statusId,
                            shortKey = details.shortKey,
                            activityType = details.activityType,
                            domain = details.domain,
                            name = details.name,
                            launchDateString = details.launchDateString,
                            collaborators = details.collaborators?.map {
                                // A null `collaborators` list stays null because of the `?.map`,
                                // while an empty list becomes an empty list. Task assignees below
                                // follow the same rule. The same five `User` fields are copied in
                                // both places, so a change to `User` needs both blocks updated.
                                User(
                                    emailId = it.emailId,
                                    userId = it.userId,
                                    userName = it.userName,
                                    zuid = it.zuid,
                                    profileImg = it.profileImg
                                )
                            },
                            id = details.id,
                            launchDate = details.launchDate,
                            budgetCurrency = details.budgetCurrency,
                            plannerTasks = details.tasks?.map { tasks ->
                                PlannerTask(
                                    taskName = tasks.taskName,
                                    taskId = tasks.taskId,
                                    assignee = tasks.assignee?.map { user ->
                                        User(
                                            emailId = user.emailId,
                                            userId = user.userId,
                                            userName = user.userName,
                                            zuid = user.zuid,
                                            profileImg = user.profileImg
                                        )
                                    },
                                    isCompleted = tasks.isCompleted
                                )
                            },
                            budget = details.budget
                        )
                        )
                    }
                }

            }

        }

        // Reached even when nothing was added, so callers get an empty list, not a null one.
        return PlannerActivities(
            plannerActivities = activities
        )
    }

    /**
     * Splits one flat budget response into four model groups: overall analytics, the budget split,
     * the expense split and per-channel details. The response field `aquiredLeads` feeds the
     * model's `acquiredLeads`. Null `budgetDetails`, `expenseDetails` or `channelDetails` lists
     * stay null in the result through `?.map`.
     */
    fun get(budgetDetail: BudgetResponseObject): Budget {
        return Budget(
            budgetAnalytics = BudgetAnalytics(
                totalBudgetFormatted = budgetDetail.totalBudgetFormatted,
                totalExpenseFormatted = budgetDetail.totalExpenseFormatted,
                totalBudget = budgetDetail.totalBudget,
                totalExpense = budgetDetail.totalExpense,
                acquiredLeads = budgetDetail.aquiredLeads,
                cpaCurrency = budgetDetail.cpaCurrency,
                cpa = budgetDetail.cpa,
            ),
            budgetSplit = BudgetSplit(
                budgetBalance = budgetDetail.budgetBalance,
                budgetBalanceFormatted = budgetDetail.budgetBalanceFormatted,
                budgetPercentage = budgetDetail.budgetPercentage,
                budgetDetails = budgetDetail.budgetDetails?.map {
                    // Each budget row keeps its name together with both the raw and the formatted
                    // amount, so display code does not have to reformat numbers.
                    BudgetDetail(
                        name = it.name,
                        budget = it.budget,
                        budgetFormatted = it.budgetFormatted,
                    )
                }
            ),
            expenseSplit = ExpenseSplit(
                expensePercentage = budgetDetail.expensePercentage,
                expenseDetails = budgetDetail.expenseDetails?.map {
                    // Each expense row is built the same way as the budget rows above, from its
                    // name and its raw and formatted expense.
                    ExpenseDetail(
                        name = it.name,
                        expense = it.expense,
                        expenseFormatted = it.expenseFormatted,
                    )
                },
            ),
            channelDetails = budgetDetail.channelDetails?.map {
                val expense = it.expense.toDoubleOrNull() ?: 0.0
                // When both values fail to parse, the test is 0.0 > 0.0, which is false, so the
                // channel is not marked as over budget. Equal amounts such as "500" and "500" are
                // not over budget either, because the comparison is strict.
                val budget = it.budget.toDoubleOrNull() ?: 0.0
                // The string amounts are stored unchanged. The parsed numbers are used only to
                // compute `isOverBudget`.
                ChannelDetail(
                    name = it.name,
                    budget = it.budget,
                    budgetFormatted = it.budgetFormatted,
                    expense = it.expense,
                    expenseFormatted = it.expenseFormatted,
                    expensePercentage = it.expensePercentage,
                    isOverBudget = (expense > budget)
                )
            }
        )
    }

    /**
     * Builds `ChannelDetail` for the expense-distribution screen. Unlike the budget conversion,
     * this one also carries `balance`, `balanceFormatted` and `cpa`. `channelDetails` is read
     * without a safe call, so this source list cannot be null.
     */
    fun get(budgetExpenseDistrubution: BudgetExpenseDistributionObject): BudgetExpenseDistribution {
        return BudgetExpenseDistribution(
            channelDetails = budgetExpenseDistrubution.channelDetails.map {
                val budget = it.budget.toDoubleOrNull()
                val expense = it.expense.toDoubleOrNull()
                val balance = it.balance?.toDoubleOrNull()
                // `isOverBudget` is not passed here, so it takes whatever default `ChannelDetail`
                // declares. It is never computed from the amounts in this conversion.
                ChannelDetail(
                    name = it.name,
                    budget = it.budget,
                    budgetFormatted = it.budgetFormatted,
                    expense = it.expense,
                    expenseFormatted = it.expenseFormatted,
                    balanceFormatted = it.balanceFormatted,
                    balance = it.balance,
                    expensePercentage = it.expensePercentage,
                    cpa = it.cpa,
                )
            }
        )
    }

    /**
     * Copies the six stats from `report.revenueAndDealsStats`. The wrapper here is named `report`,
     * while the other report conversions below read from `reports`.
     */
    fun get(revenueAndDealsStats: RevenueAndDealsStatsResponseObject): RevenueAndDealsStats {
      return RevenueAndDealsStats(
          revenueFormatted = revenueAndDealsStats.report.revenueAndDealsStats.revenueFormatted,
          revenue = revenueAndDealsStats.report.revenueAndDealsStats.revenue,
          expense = revenueAndDealsStats.report.revenueAndDealsStats.expense,
          expenseFormatted = revenueAndDealsStats.report.revenueAndDealsStats.expenseFormatted,
          roi = revenueAndDealsStats.report.revenueAndDealsStats.roi,
          closedWonDeals = revenueAndDealsStats.report.revenueAndDealsStats.closedWonDeals
      )
    }

    /**
     * `totalCount` is copied as sent; it is not recomputed from the per-status counts. A null
     * `activityStatus` list stays null.
     */
    fun get(consolidatedActivityResponseObject: ConsolidatedActivityResponseObject): ConsolidatedActivityStatus {
      return ConsolidatedActivityStatus(
          totalCount = consolidatedActivityResponseObject.reports.totalCount,
          activityStatus = consolidatedActivityResponseObject.reports.activityStatus?.map {
              ActivityStatus(
                  activityStatusName = it.activityStatusName,
                  activityStatusCount = it.activityStatusCount,
                  activityStatusPercentage = it.activityStatusPercentage
              )
          }
      )
    }

    /**
     * Each country and value pair is copied in the order received. A null `locationStats` gives a
     * report whose list is null, not empty.
     */
    fun get(locationStatsResponse: PlannerLocationStatsResponseObject): PlannerLocationStatsReport {
        return PlannerLocationStatsReport(
            locationStats = locationStatsResponse.reports.locationStats?.map {
                PlannerLocationStats(
                    country = it.country,
                    value = it.value
                )
            }
        )
    }

    /**
     * Funnel steps keep the server's order, which is the only ordering this conversion gives them.
     * A null list stays null.
     */
    fun get(conversionFunnelDetail: PlannerConversionFunnelReportResponseObject): PlannerConversionFunnelReport {
       return PlannerConversionFunnelReport(
           conversionFunnel = conversionFunnelDetail.reports.conversionFunnel?.map {
               PlannerConversionFunnel(
                   conversionName = it.conversionName,
                   count = it.count
               )
           }
       )
    }

    /**
     * Copies each channel's name and `roi` unchanged. A null `channelWiseRoi` gives a report whose
     * list is null.
     */
    fun get(plannerChannelWiseROI: PlannerChannelWiseROIResponseObject): PlannerChannelWiseROIReport {
        return PlannerChannelWiseROIReport(
            channelWiseRoi = plannerChannelWiseROI.reports.channelWiseRoi?.map {
                PlannerChannelWiseRoi(
                    channelName = it.channelName,
                    roi = it.roi
                )
            }
        )
    }

    /**
     * Copies visits, average time on page and URL for each page, in the order received. A null
     * `websiteVisits` stays null.
     */
    fun get(plannerWebsiteVisits: PlannerWebsiteVisitsResponseObject): PlannerWebsiteVisitsReport {
       return PlannerWebsiteVisitsReport(
           websiteVisits = plannerWebsiteVisits.reports.websiteVisits?.map {
               PlannerWebsiteVisit(
                   visits = it.visits,
                   averageTimeOnPage = it.averageTimeOnPage,
                   url = it.url
               )
           }
       )
    }


    /**
     * Copies every counter from `reports.countData`. A `GoalReport` is always built, even when the
     * response has no goal report. In that case, the safe calls make its `reachedCount`,
     * `totalCount` and `type` all null instead of leaving `goalReport` null, so callers must check
     * the fields, not the object.
     */
    fun get(plannerReportAnalytics: PlannerReportAnalyticsResponseObject): PlannerReportAnalytics {
     return PlannerReportAnalytics(
         leadsGenerated = plannerReportAnalytics.reports.countData.leadsGenerated,
         anonymousVisitors = plannerReportAnalytics.reports.countData.anonymousVisitors,
         totalVisitors = plannerReportAnalytics.reports.countData.totalVisitors,
         leadReached = plannerReportAnalytics.reports.countData.leadReached,
         leadsEngaged = plannerReportAnalytics.reports.countData.leadsEngaged,
         goalReport = GoalReport(
             reachedCount = plannerReportAnalytics.reports.countData.goalReport?.reachedCount,
             totalCount = plannerReportAnalytics.reports.countData.goalReport?.totalCount,
             type = plannerReportAnalytics.reports.countData.goalReport?.type
     ),
         totalSent = plannerReportAnalytics.reports.countData.totalSent,
         totalDelivered = plannerReportAnalytics.reports.countData.totalDelivered,
         totalBounced = plannerReportAnalytics.reports.countData.totalBounced,
         unsubscribes = plannerReportAnalytics.reports.countData.unsubscribes,
         bounced = plannerReportAnalytics.reports.countData.bounced,
         webVisitors = plannerReportAnalytics.reports.countData.webVisitors,
         roiVisitors = plannerReportAnalytics.reports.countData.roiVisitors,
         sent = plannerReportAnalytics.reports.countData.sent,
         delivered = plannerReportAnalytics.reports.countData.delivered,
         opens = plannerReportAnalytics.reports.countData.opens
     )
    }
}
