"""Sign-up and the employee record (stand-in server): api2/signup2 and api/getEmployeesData.

The record is built from the employee held in the store and the district's blocks, nyay
panchayats and schools, in the shape the app parses for each login type.
"""
from server import route, store


def teachers(school):
    return [{'teacher_name': t['teacher_name'], 'teacher_id': t['teacher_id']} for t in school['teachers']]


def schools_of(np):
    return [{'school': s['school'], 'udios': s['udios'], 'teachers': teachers(s)} for s in np['schools']]


def nyay_panchayats_of(block):
    return [{'nyay_panchayat': np['nyay_panchayat'], 'schools': schools_of(np)} for np in block['nyay_panchayats']]


def employee_record(emp):
    """The "record" object of the sign-up and employee-data replies."""
    login = emp['login_type']
    employee = {
        'login_type': login, 'username': emp['username'], 'attendance_type': emp['attendance_type'],
        'post': emp['post'], 'head_name': emp['head_name'], 'teacher_id': emp['eid'],
        'teacher_name': emp['username'], 'block': emp.get('block', ''), 'address1': emp.get('block', ''),
        'udios': emp.get('udios', ''), 'nyay_panchayat': emp.get('nyay_panchayat', ''),
        'registered': emp.get('mobile', ''), 'fax_number': emp.get('mobile', ''),
    }
    record = {'login_type': login, 'employee': employee}
    school = store.school(emp.get('udios', ''))
    if school:
        employee['school_name'] = school['school']
        record['colleague'] = [t for t in teachers(school) if t['teacher_id'] != emp['eid']]
    blocks = [b for b in store.data['blocks'] if b['block'] in emp.get('blocks', [emp.get('block')])]
    if login in ('admin', 'beo'):
        record['block_list'] = [{'block_name': b['block']} for b in blocks]
        record['blocks'] = [{'block': b['block'], 'nyay_panchayats': nyay_panchayats_of(b)} for b in blocks]
        record['nyay_panchayats'] = [np for b in record['blocks'] for np in b['nyay_panchayats']]
        record['colleague'] = []
    if login == 'nprc':
        record['schools'] = [dict(s, block=b['block']) for b, np, s0 in store.schools()
                             if np['nyay_panchayat'] == emp.get('nyay_panchayat')
                             for s in [{'school': s0['school'], 'udios': s0['udios'], 'teachers': teachers(s0)}]]
    return record


def check(eid, otp):
    """The employee, or the plain-text reply the app shows for a wrong id or OTP."""
    emp = store.employee(eid)
    if emp is None:
        return None, 'invalid id/password'
    if otp is not None and emp['otp'] != otp:
        return None, 'otp not match'
    return emp, None


@route('api2/signup2')
def signup2(req):
    emp, error = check(req.form.get('eid', ''), req.form.get('otp', ''))
    if error:
        return error
    emp['fcm_token'] = req.form.get('fcm_token', '0')
    return {'record': employee_record(emp)}


@route('api/getEmployeesData')
def employees_data(req):
    emp, error = check(req.form.get('eid', ''), None)
    return error or {'record': employee_record(emp)}
