/*
 * Writes an Order into the `orders` table through Room, either deleting the row or rewriting all
 * of its columns, depending on the fixed mode. createQuery picks the SQL text, and bind hands each
 * entity to bindOrder. bindOrder fills the `?` placeholders by 1-based position, so the order of
 * its binds must match the column order in the UPDATE string exactly. Nested objects such as
 * pictures, intervals, location, prices and the additional information are flattened into prefixed
 * column groups. A missing parent object binds NULL into every column of its group. Enums are
 * stored as text through Converters and through helpers on OrderDatabase.
 */
package app.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.ui.items.Converters
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.order.AdditionalOrderInformation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress

// mode 0 deletes an order by id, any other value updates every column of the order
class OrderEntityAdapter(
  val database: OrderDatabase,
  localDatabase: LocalDatabase,
  val mode: Int,
) : EntityDeletionOrUpdateAdapter<Order>(localDatabase) {
  /**
   * mode is a val, so the statement built from this string and every later bindOrder call see the
   * same branch; the two must agree. For example, mode 0 yields a statement with one placeholder.
   * Any other mode yields 87 placeholders: 86 SET columns plus the WHERE key.
   */
  override fun createQuery(): String = when (mode) {
    // The single placeholder here is filled by the early-return branch of bindOrder at index 1.
    0 -> "DELETE FROM `orders` WHERE `orderId` = ?"
    else -> "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`canBeRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`storeTimeZone` = ?,`quantity` = ?,`overallRating` = ?,`orderId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`orderType` = ?,`pickupWindowChanged` = ?,`paymentMethodDisplayName` = ?,`cancelledOrRefundedAtUtc` = ?,`redeemedAtUtc` = ?,`supportReqCreatedAtUtc` = ?,`expectedBankDays` = ?,`paymentState` = ?,`cancellingEntity` = ?,`isSupportAvailable` = ?,`isExcludedFromExpenseRating` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`hasDynamicPrice` = ?,`invitationId` = ?,`redeemingUserId` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`total_price_currency` = ?,`total_price_decimals` = ?,`total_price_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`additional_order_details_charityItemDescription` = ?,`additional_order_details_manifestUrl` = ?,`additional_order_details_nameOfRedeemer` = ?,`additional_order_details_pickupDocumentHasBeenGenerated` = ?,`additional_order_details_redeemedAt` = ?,`additional_order_details_trackAndTraceUrls` = ?,`additional_order_details__user_address_name` = ?,`additional_order_details__user_address_email` = ?,`additional_order_details__user_address_phoneCountryCode` = ?,`additional_order_details__user_address_phone` = ?,`additional_order_details__user_address_address1` = ?,`additional_order_details__user_address_address2` = ?,`additional_order_details__user_address_city` = ?,`additional_order_details__user_address_state` = ?,`additional_order_details__user_address_postalCode` = ?,`additional_order_details__user_address_country` = ?,`additional_order_details__user_address_streetName` = ?,`additional_order_details__user_address_houseNumber` = ?,`additional_order_details__user_address_houseNumberAddition` = ?,`additional_order_details__user_address_userAddressType` = ?,`additional_order_details__user_address_userAddressId` = ? WHERE `orderId` = ?"
  }

  /**
   * Delegating keeps the binding logic in bindOrder, which can also be called directly with any
   * SupportSQLiteStatement built from createQuery.
   */
  override fun bind(statement: SupportSQLiteStatement, entity: Order) {
    bindOrder(statement, entity)
  }

  /**
   * Each branch binds every placeholder of its statement exactly once, by index. In update mode,
   * nullable values go through an explicit null check so that null becomes SQL NULL and a present
   * value is bound as text or an integer.
   */
  fun bindOrder(statement: SupportSQLiteStatement, order: Order) {
    // The delete statement has only one parameter, so returning here stops the update bindings
    // from using indices 2 to 87, which do not exist in that statement.
    if (mode == 0) {
      statement.bindString(1, order.orderId)
      return
    }
    // Indices 1 to 39 follow the scalar SET columns in the order they are written, from
    // cancelUntil to redeemingUserId.
    if (order.cancelUntil == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, order.cancelUntil)
    }
    if (order.confirmationEmail == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, order.confirmationEmail)
    }
    if (order.foodHandlingInstruction == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, order.foodHandlingInstruction)
    }
    if (order.buffetHandlingInstruction == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, order.buffetHandlingInstruction)
    }
    // Booleans are stored as integers, so true binds 1L and false binds 0L. The same rule holds
    // for every Boolean column below.
    statement.bindLong(5, if (order.canUserSupplyPackaging) 1L else 0L)
    // The enum is stored by its constant name, so renaming a constant changes the text written for
    // new rows.
    statement.bindString(6, order.packagingOption.name)
    statement.bindLong(7, if (order.isRated) 1L else 0L)
    statement.bindLong(8, if (order.canBeRated) 1L else 0L)
    if (order.itemCollectionInfo == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, order.itemCollectionInfo)
    }
    if (order.itemId == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, order.itemId)
    }
    if (order.itemName == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, order.itemName)
    }
    if (order.storeTimeZone == null) {
      statement.bindNull(12)
    } else {
      statement.bindString(12, order.storeTimeZone)
    }
    // quantity is non-nullable and is widened to a long. overallRating, just below, is nullable
    // and so may bind NULL.
    statement.bindLong(13, order.quantity.toLong())
    if (order.overallRating == null) {
      statement.bindNull(14)
    } else {
      statement.bindLong(14, order.overallRating.toLong())
    }
    // orderId appears in the SET list as well as the WHERE clause, so an update writes the key
    // back with the same value it matches on.
    statement.bindString(15, order.orderId)
    // The state is turned into text by Converters.stateName, not by the enum name used for
    // packagingOption.
    statement.bindString(16, Converters.stateName(order.state))
    if (order.storeBranch == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, order.storeBranch)
    }
    statement.bindString(18, order.storeId)
    if (order.storeName == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, order.storeName)
    }
    statement.bindString(20, order.timeOfPurchase)
    statement.bindLong(21, if (order.isBuffet) 1L else 0L)
    statement.bindLong(22, if (order.canShowBestBeforeExplainer) 1L else 0L)
    // orderType is turned into text through the database's orderTypeName helper.
    statement.bindString(23, database.orderTypeName(order.orderType))
    statement.bindLong(24, if (order.pickupWindowChanged) 1L else 0L)
    if (order.paymentMethodDisplayName == null) {
      statement.bindNull(25)
    } else {
      statement.bindString(25, order.paymentMethodDisplayName)
    }
    if (order.cancelledOrRefundedAtUtc == null) {
      statement.bindNull(26)
    } else {
      statement.bindString(26, order.cancelledOrRefundedAtUtc)
    }
    if (order.redeemedAtUtc == null) {
      statement.bindNull(27)
    } else {
      statement.bindString(27, order.redeemedAtUtc)
    }
    if (order.supportReqCreatedAtUtc == null) {
      statement.bindNull(28)
    } else {
      statement.bindString(28, order.supportReqCreatedAtUtc)
    }
    statement.bindLong(29, order.expectedBankDays.toLong())
    // A nullable enum becomes its name, or NULL when absent. cancellingEntity below follows the
    // same rule.
    val _tmpPaymentState: String? = order.paymentState?.name
    if (_tmpPaymentState == null) {
      statement.bindNull(30)
    } else {
      statement.bindString(30, _tmpPaymentState)
    }
    val _tmpCancellingEntity: String? = order.cancellingEntity?.name
    if (_tmpCancellingEntity == null) {
      statement.bindNull(31)
    } else {
      statement.bindString(31, _tmpCancellingEntity)
    }
    statement.bindLong(32, if (order.isSupportAvailable) 1L else 0L)
    statement.bindLong(33, if (order.isExcludedFromExpenseRating) 1L else 0L)
    // needsSync is a nullable Boolean, so the column has three states: NULL, 0 or 1.
    // hasDynamicPrice at index 37 works the same way.
    val _tmpNeedsSync: Int? = order.needsSync?.let { if (it) 1 else 0 }
    if (_tmpNeedsSync == null) {
      statement.bindNull(34)
    } else {
      statement.bindLong(34, _tmpNeedsSync.toLong())
    }
    statement.bindLong(35, if (order.hasCollectionTimeChanged) 1L else 0L)
    statement.bindLong(36, if (order.hasCollectionStateChanged) 1L else 0L)
    val _tmpHasDynamicPrice: Int? = order.hasDynamicPrice?.let { if (it) 1 else 0 }
    if (_tmpHasDynamicPrice == null) {
      statement.bindNull(37)
    } else {
      statement.bindLong(37, _tmpHasDynamicPrice.toLong())
    }
    if (order.invitationId == null) {
      statement.bindNull(38)
    } else {
      statement.bindString(38, order.invitationId)
    }
    if (order.redeemingUserId == null) {
      statement.bindNull(39)
    } else {
      statement.bindString(39, order.redeemingUserId)
    }
    // The cover Picture fills cover_currentUrl and cover_pictureId at indices 40 and 41. When the
    // picture itself is null, both columns are set to NULL, so an update clears them and does not
    // keep the old values.
    val _tmpItemCoverImage: Picture? = order.itemCoverImage
    if (_tmpItemCoverImage != null) {
      if (_tmpItemCoverImage.currentUrl == null) {
        statement.bindNull(40)
      } else {
        statement.bindString(40, _tmpItemCoverImage.currentUrl)
      }
      if (_tmpItemCoverImage.pictureId == null) {
        statement.bindNull(41)
      } else {
        statement.bindString(41, _tmpItemCoverImage.pictureId)
      }
    } else {
      statement.bindNull(40)
      statement.bindNull(41)
    }
    // The item logo uses the same two-column layout at indices 42 and 43.
    val _tmpItemLogo: Picture? = order.itemLogo
    if (_tmpItemLogo != null) {
      if (_tmpItemLogo.currentUrl == null) {
        statement.bindNull(42)
      } else {
        statement.bindString(42, _tmpItemLogo.currentUrl)
      }
      if (_tmpItemLogo.pictureId == null) {
        statement.bindNull(43)
      } else {
        statement.bindString(43, _tmpItemLogo.pictureId)
      }
    } else {
      statement.bindNull(42)
      statement.bindNull(43)
    }
    // The pickup interval writes its start and end strings at indices 44 and 45. Either one may be
    // null on its own.
    val _tmpPickupInterval: PickupInterval? = order.pickupInterval
    if (_tmpPickupInterval != null) {
      if (_tmpPickupInterval.intervalStart == null) {
        statement.bindNull(44)
      } else {
        statement.bindString(44, _tmpPickupInterval.intervalStart)
      }
      if (_tmpPickupInterval.intervalEnd == null) {
        statement.bindNull(45)
      } else {
        statement.bindString(45, _tmpPickupInterval.intervalEnd)
      }
    } else {
      statement.bindNull(44)
      statement.bindNull(45)
    }
    // The pickup location covers the ten columns at indices 46 to 55: information, five address
    // fields, two country fields, latitude and longitude.
    val _tmpPickupLocation: StoreLocation? = order.pickupLocation
    if (_tmpPickupLocation != null) {
      if (_tmpPickupLocation.information == null) {
        statement.bindNull(46)
      } else {
        statement.bindString(46, _tmpPickupLocation.information)
      }
      // address is non-null on a location, so only its fields and its pickupCountry are checked
      // for null.
      val _tmpAddress: Address = _tmpPickupLocation.address
      if (_tmpAddress.streetAddress == null) {
        statement.bindNull(47)
      } else {
        statement.bindString(47, _tmpAddress.streetAddress)
      }
      if (_tmpAddress.city == null) {
        statement.bindNull(48)
      } else {
        statement.bindString(48, _tmpAddress.city)
      }
      if (_tmpAddress.county == null) {
        statement.bindNull(49)
      } else {
        statement.bindString(49, _tmpAddress.county)
      }
      if (_tmpAddress.postalCode == null) {
        statement.bindNull(50)
      } else {
        statement.bindString(50, _tmpAddress.postalCode)
      }
      if (_tmpAddress.stateOrProvince == null) {
        statement.bindNull(51)
      } else {
        statement.bindString(51, _tmpAddress.stateOrProvince)
      }
      // The country is nested inside the address and is nullable, so isoCode and countryName at 52
      // and 53 fall back to NULL together.
      val _tmpPickupCountry: PickupCountry? = _tmpAddress.pickupCountry
      if (_tmpPickupCountry != null) {
        if (_tmpPickupCountry.isoCode == null) {
          statement.bindNull(52)
        } else {
          statement.bindString(52, _tmpPickupCountry.isoCode)
        }
        if (_tmpPickupCountry.countryName == null) {
          statement.bindNull(53)
        } else {
          statement.bindString(53, _tmpPickupCountry.countryName)
        }
      } else {
        statement.bindNull(52)
        statement.bindNull(53)
      }
      // latitude and longitude are bound as doubles only when LatLngInfo is present. Otherwise
      // both are NULL.
      val _tmpLatLngInfo: LatLngInfo? = _tmpPickupLocation.latLngInfo
      if (_tmpLatLngInfo != null) {
        statement.bindDouble(54, _tmpLatLngInfo.latitude)
        statement.bindDouble(55, _tmpLatLngInfo.longitude)
      } else {
        statement.bindNull(54)
        statement.bindNull(55)
      }
    } else {
      // These ten NULLs match indices 46 to 55 one for one. Adding a location column means adding
      // a bind in both branches.
      statement.bindNull(46)
      statement.bindNull(47)
      statement.bindNull(48)
      statement.bindNull(49)
      statement.bindNull(50)
      statement.bindNull(51)
      statement.bindNull(52)
      statement.bindNull(53)
      statement.bindNull(54)
      statement.bindNull(55)
    }
    // The optional price fills currency, decimals and minorUnits at indices 56 to 58. When it is
    // absent, all three are NULL.
    val _tmpPrice: Price? = order.price
    if (_tmpPrice != null) {
      statement.bindString(56, _tmpPrice.currency)
      statement.bindLong(57, _tmpPrice.decimals.toLong())
      statement.bindLong(58, _tmpPrice.minorUnits.toLong())
    } else {
      statement.bindNull(56)
      statement.bindNull(57)
      statement.bindNull(58)
    }
    // totalPrice is non-nullable, so indices 59 to 61 always receive values and never NULL.
    val _tmpTotalPrice: Price = order.totalPrice
    statement.bindString(59, _tmpTotalPrice.currency)
    statement.bindLong(60, _tmpTotalPrice.decimals.toLong())
    statement.bindLong(61, _tmpTotalPrice.minorUnits.toLong())
    // The redeem interval reuses the PickupInterval layout at indices 62 and 63.
    val _tmpRedeemInterval: PickupInterval? = order.redeemInterval
    if (_tmpRedeemInterval != null) {
      if (_tmpRedeemInterval.intervalStart == null) {
        statement.bindNull(62)
      } else {
        statement.bindString(62, _tmpRedeemInterval.intervalStart)
      }
      if (_tmpRedeemInterval.intervalEnd == null) {
        statement.bindNull(63)
      } else {
        statement.bindString(63, _tmpRedeemInterval.intervalEnd)
      }
    } else {
      statement.bindNull(62)
      statement.bindNull(63)
    }
    // The store logo reuses the Picture layout at indices 64 and 65.
    val _tmpStoreLogo: Picture? = order.storeLogo
    if (_tmpStoreLogo != null) {
      if (_tmpStoreLogo.currentUrl == null) {
        statement.bindNull(64)
      } else {
        statement.bindString(64, _tmpStoreLogo.currentUrl)
      }
      if (_tmpStoreLogo.pictureId == null) {
        statement.bindNull(65)
      } else {
        statement.bindString(65, _tmpStoreLogo.pictureId)
      }
    } else {
      statement.bindNull(64)
      statement.bindNull(65)
    }
    // The additional information spans indices 66 to 86. Within it, the user address takes indices
    // 72 to 86.
    val _tmpAdditionalOrderInformation: AdditionalOrderInformation? = order.additionalOrderInformation
    if (_tmpAdditionalOrderInformation != null) {
      if (_tmpAdditionalOrderInformation.charityItemDescription == null) {
        statement.bindNull(66)
      } else {
        statement.bindString(66, _tmpAdditionalOrderInformation.charityItemDescription)
      }
      if (_tmpAdditionalOrderInformation.manifestUrl == null) {
        statement.bindNull(67)
      } else {
        statement.bindString(67, _tmpAdditionalOrderInformation.manifestUrl)
      }
      if (_tmpAdditionalOrderInformation.nameOfRedeemer == null) {
        statement.bindNull(68)
      } else {
        statement.bindString(68, _tmpAdditionalOrderInformation.nameOfRedeemer)
      }
      // pickupDocumentHasBeenGenerated is a nullable Boolean stored as NULL, 0 or 1.
      val _tmpPickupDocumentHasBeenGenerated: Int? = _tmpAdditionalOrderInformation.pickupDocumentHasBeenGenerated?.let { if (it) 1 else 0 }
      if (_tmpPickupDocumentHasBeenGenerated == null) {
        statement.bindNull(69)
      } else {
        statement.bindLong(69, _tmpPickupDocumentHasBeenGenerated.toLong())
      }
      if (_tmpAdditionalOrderInformation.redeemedAt == null) {
        statement.bindNull(70)
      } else {
        statement.bindString(70, _tmpAdditionalOrderInformation.redeemedAt)
      }
      // The URL collection is serialized into one string by Converters. If that call returns null,
      // the column becomes NULL.
      val _tmpTrackAndTraceUrls: String? = Converters.trackAndTraceUrlsToString(_tmpAdditionalOrderInformation.trackAndTraceUrls)
      if (_tmpTrackAndTraceUrls == null) {
        statement.bindNull(71)
      } else {
        statement.bindString(71, _tmpTrackAndTraceUrls)
      }
      // The user address occupies the fifteen columns from name at 72 to userAddressId at 86.
      val _tmpUserAddress: UserAddress? = _tmpAdditionalOrderInformation.userAddress
      if (_tmpUserAddress != null) {
        if (_tmpUserAddress.name == null) {
          statement.bindNull(72)
        } else {
          statement.bindString(72, _tmpUserAddress.name)
        }
        if (_tmpUserAddress.email == null) {
          statement.bindNull(73)
        } else {
          statement.bindString(73, _tmpUserAddress.email)
        }
        if (_tmpUserAddress.phoneCountryCode == null) {
          statement.bindNull(74)
        } else {
          statement.bindString(74, _tmpUserAddress.phoneCountryCode)
        }
        if (_tmpUserAddress.phone == null) {
          statement.bindNull(75)
        } else {
          statement.bindString(75, _tmpUserAddress.phone)
        }
        if (_tmpUserAddress.address1 == null) {
          statement.bindNull(76)
        } else {
          statement.bindString(76, _tmpUserAddress.address1)
        }
        if (_tmpUserAddress.address2 == null) {
          statement.bindNull(77)
        } else {
          statement.bindString(77, _tmpUserAddress.address2)
        }
        if (_tmpUserAddress.city == null) {
          statement.bindNull(78)
        } else {
          statement.bindString(78, _tmpUserAddress.city)
        }
        if (_tmpUserAddress.state == null) {
          statement.bindNull(79)
        } else {
          statement.bindString(79, _tmpUserAddress.state)
        }
        if (_tmpUserAddress.postalCode == null) {
          statement.bindNull(80)
        } else {
          statement.bindString(80, _tmpUserAddress.postalCode)
        }
        if (_tmpUserAddress.country == null) {
          statement.bindNull(81)
        } else {
          statement.bindString(81, _tmpUserAddress.country)
        }
        if (_tmpUserAddress.streetName == null) {
          statement.bindNull(82)
        } else {
          statement.bindString(82, _tmpUserAddress.streetName)
        }
        if (_tmpUserAddress.houseNumber == null) {
          statement.bindNull(83)
        } else {
          statement.bindString(83, _tmpUserAddress.houseNumber)
        }
        if (_tmpUserAddress.houseNumberAddition == null) {
          statement.bindNull(84)
        } else {
          statement.bindString(84, _tmpUserAddress.houseNumberAddition)
        }
        // The address type is converted through the database's userAddressTypeName only when it is
        // present. A null type skips the call and binds NULL at 85.
        val _tmpUserAddressType: String? = _tmpUserAddress.userAddressType?.let {
          database.userAddressTypeName(it)
        }
        if (_tmpUserAddressType == null) {
          statement.bindNull(85)
        } else {
          statement.bindString(85, _tmpUserAddressType)
        }
        if (_tmpUserAddress.userAddressId == null) {
          statement.bindNull(86)
        } else {
          statement.bindString(86, _tmpUserAddress.userAddressId)
        }
      } else {
        // Fifteen NULLs cover indices 72 to 86 when the additional information exists but has no
        // user address.
        statement.bindNull(72)
        statement.bindNull(73)
        statement.bindNull(74)
        statement.bindNull(75)
        statement.bindNull(76)
        statement.bindNull(77)
        statement.bindNull(78)
        statement.bindNull(79)
        statement.bindNull(80)
        statement.bindNull(81)
        statement.bindNull(82)
        statement.bindNull(83)
        statement.bindNull(84)
        statement.bindNull(85)
        statement.bindNull(86)
      }
    } else {
      // Twenty-one NULLs cover indices 66 to 86, the whole additional-information group, including
      // the user address columns.
      statement.bindNull(66)
      statement.bindNull(67)
      statement.bindNull(68)
      statement.bindNull(69)
      statement.bindNull(70)
      statement.bindNull(71)
      statement.bindNull(72)
      statement.bindNull(73)
      statement.bindNull(74)
      statement.bindNull(75)
      statement.bindNull(76)
      statement.bindNull(77)
      statement.bindNull(78)
      statement.bindNull(79)
      statement.bindNull(80)
      statement.bindNull(81)
      statement.bindNull(82)
      statement.bindNull(83)
      statement.bindNull(84)
      statement.bindNull(85)
      statement.bindNull(86)
    }
    // This is the WHERE key, the last placeholder in the UPDATE. If no row has this orderId, the
    // statement changes nothing.
    statement.bindString(87, order.orderId)
  }
}
